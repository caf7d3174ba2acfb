/*
 * Click handler that passes the splash activity it was built with to the static
 * ACt_SPlash.shareApp.
 */
package com.fensalix.navratri.photo.to.video.maker;

import android.view.View;

public class ShareAppClickListener implements View.OnClickListener {
    public final ACt_SPlash activity;

    public ShareAppClickListener(ACt_SPlash act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        ACt_SPlash.shareApp(activity);
    }
}
