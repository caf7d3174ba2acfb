/*
 * Records the wall-clock time at which playback ends, for the seek test's timing check.
 */
package app.audio.seek;

import android.media.MediaPlayer;

public final class CompletionTimestampListener implements MediaPlayer.OnCompletionListener {

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        SeekTestData.completionTime = System.currentTimeMillis();
    }
}
