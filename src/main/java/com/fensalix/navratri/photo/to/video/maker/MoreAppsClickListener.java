/*
 * A click listener that passes its ACt_SPlash to the static ACt_SPlash.openPlayStore on each
 * click.
 */
package com.fensalix.navratri.photo.to.video.maker;

import android.view.View;

public class MoreAppsClickListener implements View.OnClickListener {
    public final ACt_SPlash activity;

    public MoreAppsClickListener(ACt_SPlash act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        ACt_SPlash.openPlayStore(activity);
    }
}
