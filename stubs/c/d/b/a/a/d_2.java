// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.a;

import android.content.Context;

import c.d.b.a.e.a.w4;
import c.d.b.a.e.a.yl2;

/** Native ad loader: a load hands one plain ad to the builder's listener at once. */
public class d_2 {
    /** The ad that the next load hands on; a default ad with every asset when null. */
    public static w4 next;

    public final Context a;
    public final yl2 b;

    public d_2(Context context, yl2 builder) {
        a = context;
        b = builder;
    }

    public void a(e_2 request) {
        w4 ad = next != null ? next : new w4();
        next = null;
        if (b.a != null) {
            b.a.a.a(ad);
        }
    }
}
