/*
 * Closes the activity when a dialog button is pressed. The button index is ignored, so every
 * button finishes it.
 */
package app.audio.seek;

import android.content.DialogInterface;

import com.fensalix.navratri.photo.to.video.maker.PCPE_Act_3;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final PCPE_Act_3 activity;

    public FinishOnClickListener(PCPE_Act_3 act) {
        activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        activity.finish();
    }
}
