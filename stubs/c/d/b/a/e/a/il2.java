// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.e.a;

import android.content.Context;

/** Makes the ad loader builder for one ad unit: b(context, flag). */
public class il2 {
    public final String c;

    public il2(cl2 client, Context context, String adUnitId, fb adapterCreator) {
        c = adUnitId;
    }

    public yl2 b(Context context, boolean flag) {
        return new yl2(c);
    }
}
