package app.audio.seek;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fensalix.navratri.photo.to.video.maker.PCPE_Act_4;

/**
 * Overrides no callbacks; it only holds the activity reference.
 */
public class BottomSheetBehaviorAdapter extends BottomSheetBehavior.d_2 {
    public final PCPE_Act_4 activity;

    public BottomSheetBehaviorAdapter(PCPE_Act_4 recordingActivity) {
        activity = recordingActivity;
    }
}
