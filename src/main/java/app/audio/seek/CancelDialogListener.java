/*
 * Stops a load when the user cancels its dialog.
 */
package app.audio.seek;

import android.content.DialogInterface;

import com.fensalix.navratri.photo.to.video.maker.PCPE_Act_3;

public class CancelDialogListener implements DialogInterface.OnCancelListener {
    public final PCPE_Act_3 activity;

    public CancelDialogListener(PCPE_Act_3 act) {
        activity = act;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // ProgressUpdater returns this flag to the loader, and SoundFileLoader finishes the
        // activity instead of showing the sound when it is false.
        activity.loadingKeepGoing = false;
    }
}
