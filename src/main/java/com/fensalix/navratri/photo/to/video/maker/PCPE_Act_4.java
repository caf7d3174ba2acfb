package com.fensalix.navratri.photo.to.video.maker;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The type that app.audio.seek.BottomSheetBehaviorAdapter holds; nothing else uses it.
 */
public class PCPE_Act_4 extends AppCompatActivity {
}
