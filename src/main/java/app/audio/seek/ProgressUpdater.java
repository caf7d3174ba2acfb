/*
 * Passes SoundFile load progress to the activity's progress dialog and tells the loader whether to
 * continue.
 */
package app.audio.seek;

import com.fensalix.navratri.photo.to.video.maker.PCPE_Act_3;

public class ProgressUpdater implements SoundFile.ProgressListener {
    public final PCPE_Act_3 activity;

    public ProgressUpdater(PCPE_Act_3 act) {
        activity = act;
    }

    @Override
    public boolean reportProgress(double fractionComplete) {
        long now = System.currentTimeMillis();
        // Update the dialog at most every 100 ms
        if (now - activity.loadingLastUpdateTime > 100) {
            // The fraction is scaled to the dialog's maximum: a max of 100 and a fraction of 0.37
            // give 37.
            activity.progressDialog.setProgress((int) (activity.progressDialog.getMax() * fractionComplete));
            activity.loadingLastUpdateTime = now;
        }
        // CancelDialogListener sets this flag to false, so after a cancel every report returns
        // false.
        return activity.loadingKeepGoing;
    }
}
