// Stand-in for the ads SDK: plain, no network; lets the project's code run.
package c.d.b.a.b.l;

import android.util.Log;

/** Logging: e2 errors, a2 warnings. */
public class d_2 {
    public static void e2(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void a2(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
