/*
 * A BottomSheetBehavior callback tied to one PCPE_Act_4 instance, so it can be registered on a
 * bottom sheet.
 */
package app.audio.seek;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.fensalix.navratri.photo.to.video.maker.PCPE_Act_4;

/**
 * Its callbacks do nothing; it only holds the activity reference.
 */
public class BottomSheetBehaviorAdapter extends BottomSheetBehavior.BottomSheetCallback {
    public final PCPE_Act_4 activity;

    public BottomSheetBehaviorAdapter(PCPE_Act_4 act) {
        activity = act;
    }

    /**
     * The new state constant from BottomSheetBehavior is received and dropped here.
     */
    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
