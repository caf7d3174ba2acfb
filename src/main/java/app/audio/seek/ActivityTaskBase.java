package app.audio.seek;

import com.fensalix.navratri.photo.to.video.maker.PCPE_Act_12;

/**
 * Declares no members beyond the activity reference and an empty a().
 */
public class ActivityTaskBase extends c.d.b.a.a.r.a_2 {
    public final PCPE_Act_12 activity;

    public ActivityTaskBase(PCPE_Act_12 act) {
        activity = act;
    }

    /**
     * Left empty on purpose; calling it has no effect.
     */
    @Override
    public void a() {

    }
}
