/*
 * Click handler for a dialog button that only dismisses the dialog it was built with and starts
 * nothing else.
 */
package com.fensalix.navratri.photo.to.video.maker;

import android.app.Dialog;
import android.view.View;

public class PermissionOkayClickListener implements View.OnClickListener {
    public final ACt_SPlash activity;
    public final Dialog dialog;

    public PermissionOkayClickListener(ACt_SPlash act, Dialog dialog) {
        activity = act;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
