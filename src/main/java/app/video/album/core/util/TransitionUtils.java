/*
 * Starts an activity with a scale-up animation that begins at the tapped view's bounds.
 */
package app.video.album.core.util;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

public class TransitionUtils {

    public static void startActivity(View view, Intent intent) {
        ActivityOptions options = ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
        view.getContext().startActivity(intent, options.toBundle());
    }
}
