package app.audio.seek;

import android.app.Activity;

import c.d.b.a.a.x.b_2;
import c.d.b.a.a.x.c_2;

/**
 * Listens for the end of the ads SDK's initialization; nothing waits on it.
 */
public class AdsInitListener implements c_2 {
    public final Activity activity;

    public AdsInitListener(Activity act) {
        activity = act;
    }

    @Override
    public void a(b_2 status) {
    }
}
