/*
 * Click handler for a permission dialog: it closes the dialog first, then starts the system
 * details screen for the package the held splash activity reports, built as a "package:" URI from
 * Uri.fromParts.
 */
package com.fensalix.navratri.photo.to.video.maker;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Opens this app's settings page, where storage permission can be granted.
 */
public class PermissionDoneClickListener implements View.OnClickListener {
    public final ACt_SPlash activity;
    public final Dialog dialog;

    public PermissionDoneClickListener(ACt_SPlash act, Dialog dialog) {
        activity = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
