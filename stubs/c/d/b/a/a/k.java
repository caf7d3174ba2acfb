// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.a;

import android.content.Context;

/** Interstitial: a request loads at once; showing a loaded one closes it at once (listener's b()). */
public class k {
    public final Context e;
    public String unitId;
    public c_2 listener;
    public boolean loaded;

    public k(Context context) {
        e = context;
    }

    public void d(String adUnitId) {
        unitId = adUnitId;
    }

    public void c(c_2 adListener) {
        listener = adListener;
    }

    public void b(e_2 request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public void f() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.b();
        }
    }
}
