/*
 * Stores the given activity in a final field and overrides a() with an empty body.
 */
package app.audio.seek;

import android.app.Activity;

public class ActivityTaskBase extends c.d.b.a.a.r.a_2 {
    public final Activity activity;

    public ActivityTaskBase(Activity act) {
        activity = act;
    }

    @Override
    public void a() {

    }
}
