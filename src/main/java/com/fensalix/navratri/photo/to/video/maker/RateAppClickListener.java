/*
 * Click handler that builds a market: details URI from the held activity's package name and starts
 * it as a plain ACTION_VIEW intent.
 */
package com.fensalix.navratri.photo.to.video.maker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class RateAppClickListener implements View.OnClickListener {
    public final ACt_SPlash activity;

    public RateAppClickListener(ACt_SPlash act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
