/*
 * Loads activity.audioFile into a SoundFile on a background thread, sending its progress to the
 * given listener. The progress dialog is dismissed on every path. A file that loads with
 * loadingKeepGoing still true gets SoundLoadedCallback posted to the handler, which shows the
 * sound. A file that loads after a cancel finishes the activity. A null SoundFile posts an
 * extension error, and an exception posts a read error.
 */
package app.audio.seek;

import com.fensalix.navratri.photo.to.video.maker.PCPE_Act_3;
import com.fensalix.navratri.photo.to.video.maker.R;

import java.util.Locale;

public class SoundFileLoader extends Thread {
    public final PCPE_Act_3 activity;
    public final SoundFile.ProgressListener progressListener;

    /**
     * Posted to the handler once loading succeeds. It gives the waveform the new sound and resets
     * scroll and play state left from a previous file.
     */
    public class SoundLoadedCallback implements Runnable {
        public SoundLoadedCallback() {
        }

        @Override
        public void run() {
            activity.waveformView.setSoundFile(activity.soundFile);
            activity.waveformView.setScale(activity.waveformScale);
            // maxPos is computed only after the sound file and scale are set, and both ends of the
            // selection derive from it.
            activity.maxPos = activity.waveformView.computeMaxPos();
            // A value of -1 marks no playback range, and the offsets are zeroed so the view starts
            // at the beginning.
            activity.playStartPos = -1;
            activity.playEndPos = -1;
            activity.touchDragging = false;
            activity.offset = 0;
            activity.offsetGoal = 0;
            activity.scrollVelocity = 0;
            activity.startPos = activity.waveformView.toPixels(0.0d);
            activity.endPos = activity.waveformView.toPixels(activity.maxPos);
            // Clamps endPos, so a toPixels result beyond maxPos is cut back to maxPos.
            if (activity.endPos > activity.maxPos) {
                activity.endPos = activity.maxPos;
            }
            activity.updateDisplay();
            // autoPlay is set by ItemClickListener when a row is tapped.
            if (activity.autoPlay) {
                activity.startPlayback(activity.startPos);
            }
        }
    }

    public SoundFileLoader(PCPE_Act_3 act, SoundFile.ProgressListener listener) {
        activity = act;
        progressListener = listener;
    }

    @Override
    public void run() {
        String errorTitle = "UnsupportedExtension";
        try {
            activity.soundFile = SoundFile.create(activity.audioFile.getAbsolutePath(), progressListener);
            // No sound file means the format is not supported
            if (activity.soundFile == null) {
                activity.progressDialog.dismiss();
                // The name is lowercased with a fixed locale and split on dots. "song.MP3" gives
                // ["song", "mp3"], and its message ends in " mp3". Both "song" and "track." give
                // one component, because split drops trailing empty strings.
                String[] components = activity.audioFile.getName().toLowerCase(Locale.ENGLISH).split("\\.");
                if (components.length < 2) {
                    final CharSequence message = activity.getResources().getString(R.string.pcpe_no_extension_error);
                    activity.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A new Exception is passed because there is no underlying error to
                            // show.
                            PCPE_Act_3.showErrorDialog(activity, errorTitle, message, new Exception());
                        }
                    });
                    return;
                }
                final CharSequence message2 = activity.getResources().getString(R.string.pcpe_extension_error) + " " + components[components.length - 1];
                activity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        PCPE_Act_3.showErrorDialog(activity, errorTitle, message2, new Exception());
                    }
                });
                return;
            }
            activity.progressDialog.dismiss();
            // False after a cancel, in which case the activity closes instead of showing the
            // sound.
            if (activity.loadingKeepGoing) {
                activity.handler.post(new SoundLoadedCallback());
            } else {
                activity.finish();
            }
        } catch (final Exception e) {
            activity.progressDialog.dismiss();
            e.printStackTrace();
            final String title2 = "ReadError";
            final CharSequence message3 = activity.getResources().getText(R.string.pcpe_read_error);
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    PCPE_Act_3.showErrorDialog(activity, title2, message3, e);
                }
            });
        }
    }
}
