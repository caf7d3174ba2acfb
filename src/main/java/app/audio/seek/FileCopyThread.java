/*
 * Saves part of the activity's loaded sound to a file on a background thread, then reads that file
 * back. On success it dismisses the progress dialog and posts afterSavingFile to the activity's
 * handler with the title, path, file and list position. On any exception it dismisses the dialog
 * and posts an error dialog instead, choosing the message from the failure.
 */
package app.audio.seek;

import com.fensalix.navratri.photo.to.video.maker.PCPE_Act_3;
import com.fensalix.navratri.photo.to.video.maker.R;

import java.io.File;

public class FileCopyThread extends Thread {
    public final int endOffset;
    public final PCPE_Act_3 activity;
    public final String path;
    public final int position;
    public final int startOffset;
    public final CharSequence title;

    /**
     * Always returns true, so the read-back of the written file is never cancelled, and its
     * progress is not shown.
     */
    public class ProgressCallback implements SoundFile.ProgressListener {
        public ProgressCallback() {
        }

        @Override
        public boolean reportProgress(double fractionComplete) {
            return true;
        }
    }

    public FileCopyThread(PCPE_Act_3 activity, String path, int startOffset, int endOffset, int position, CharSequence title) {
        this.activity = activity;
        this.path = path;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.position = position;
        this.title = title;
    }

    @Override
    public void run() {
        String errorTitle = "WriteError";
        final File outputFile = new File(this.path);
        try {
            // The third argument is a length, not an end offset: with startOffset 100 and
            // endOffset 250 it is 150.
            this.activity.soundFile.writeFile(outputFile, this.startOffset, this.endOffset - this.startOffset);
            // Re-reads the written file
            SoundFile.create(this.path, new ProgressCallback());
            this.activity.progressDialog.dismiss();
            // afterSavingFile and the error dialog are posted to the handler rather than called
            // here, so they run on the handler's thread, not this one.
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    PCPE_Act_3.afterSavingFile(FileCopyThread.this.activity, FileCopyThread.this.title, FileCopyThread.this.path, outputFile, FileCopyThread.this.position);
                }
            };
            this.activity.handler.post(runnable);
            return;
        } catch (final Exception e) {
            // The dialog is dismissed on the failure path too, so it never stays open after the
            // thread ends.
            this.activity.progressDialog.dismiss();
            final CharSequence message;
            final Exception error;
            // Only an exact match on this message text selects the storage-full message, and it
            // passes no exception. Any other failure gets the general message and passes the
            // exception itself to the dialog.
            if ("No space left on device".equals(e.getMessage())) {
                message = this.activity.getResources().getText(R.string.pcpe_space_error);
                error = null;
            } else {
                message = this.activity.getResources().getText(R.string.pcpe_for_error);
                error = e;
            }
            this.activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    PCPE_Act_3.showErrorDialog(FileCopyThread.this.activity, errorTitle, message, error);
                }
            });
        }
    }
}
