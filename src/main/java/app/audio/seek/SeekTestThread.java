/*
 * Runs on its own thread to decide whether playback from a byte offset is accurate. It reuses a
 * result cached in the activity's preferences if that result is less than a week old. Otherwise it
 * writes a test file, plays its last tenth and times it. The outcome goes into
 * activity.canSeekAccurately on every path. After that it prepares a MediaPlayer for
 * activity.audioFile, or posts a read-error dialog to the activity's handler.
 */
package app.audio.seek;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.format.DateUtils;

import com.fensalix.navratri.photo.to.video.maker.PCPE_Act_3;
import com.fensalix.navratri.photo.to.video.maker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Random;

/**
 * Checks whether the media player can start playback at a byte offset and stops
 * on time, then creates the media player for the activity's audio file.
 */
public class SeekTestThread extends Thread {
    public final PCPE_Act_3 activity;

    public SeekTestThread(PCPE_Act_3 act) {
        activity = act;
    }

    @Override
    public void run() {
        boolean canSeekAccurately = false;
        // A missing date reads as 0, so the first run always falls through to the test.
        SharedPreferences prefs = activity.getPreferences(Context.MODE_PRIVATE);
        boolean seekTestResult = prefs.getBoolean("seek_test_result", false);
        long seekTestDate = prefs.getLong("seek_test_date", 0);
        long today = new Date().getTime();
        // The stored result is reused for one week
        if (today - seekTestDate < DateUtils.WEEK_IN_MILLIS) {
            canSeekAccurately = seekTestResult;
        } else {
            // A random long in the name makes a clash with an existing file unlikely.
            String testFilename = new StringBuilder("/sdcard/silence").append(new Random().nextLong()).append(".mp3").toString();
            File testFile = new File(testFilename);
            boolean needsClear = true;
            try {
                // Opening for reading succeeds only if the file exists. In that case
                // canSeekAccurately stays false and nothing is stored.
                RandomAccessFile testFileObject = new RandomAccessFile(testFile, "r");
                needsClear = false;
            } catch (Exception e) {
            }
            // An already existing test file skips the test
            if (needsClear) {
                // Each break seekTest leaves canSeekAccurately false and skips the final delete
                // and the assignment at the block's end.
                seekTest:
                {
                    try {
                        testFile.createNewFile();
                        try {
                            FileOutputStream out = new FileOutputStream(testFile);
                            for (int i = 0; i < 80; i++) {
                                out.write(SeekTestData.silenceData, 0, SeekTestData.silenceData.length);
                            }
                            out.close();
                            MediaPlayer player = new MediaPlayer();
                            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            // With an array length L, playback starts at byte 70L and runs for 10L
                            // bytes, the last ten copies. For L = 100 that is offset 7000 and
                            // length 1000.
                            long firstByte = SeekTestData.silenceData.length * 70;
                            long afterLastByte = SeekTestData.silenceData.length * 80;
                            FileInputStream in = new FileInputStream(testFilename);
                            player.setDataSource(in.getFD(), firstByte, afterLastByte - firstByte);
                            in.close();
                            player.prepare();
                            // Both timestamps are reset before the listener is set and playback
                            // starts, so values from an earlier run are not mistaken for this one.
                            SeekTestData.startTime = 0;
                            SeekTestData.completionTime = 0;
                            player.setOnCompletionListener(new CompletionTimestampListener());
                            player.start();
                            int i2 = 0;
                            // Wait up to 2 seconds for playback to start
                            while (i2 < 200 && SeekTestData.startTime == 0) {
                                try {
                                    // A position above zero is taken as the moment playback began.
                                    if (player.getCurrentPosition() > 0) {
                                        SeekTestData.startTime = System.currentTimeMillis();
                                    }
                                    Thread.sleep(10);
                                    i2++;
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    player.release();
                                    try {
                                        testFile.delete();
                                    } catch (Exception e3) {
                                    }
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putLong("seek_test_date", today);
                                    editor.putBoolean("seek_test_result", seekTestResult);
                                    editor.commit();
                                    canSeekAccurately = false;
                                    break seekTest;
                                }
                            }
                            // Playback never started within the wait, which is handled the same
                            // way as the error above.
                            if (SeekTestData.startTime == 0) {
                                player.release();
                                try {
                                    testFile.delete();
                                } catch (Exception e4) {
                                }
                                SharedPreferences.Editor editor2 = prefs.edit();
                                editor2.putLong("seek_test_date", today);
                                editor2.putBoolean("seek_test_result", seekTestResult);
                                editor2.commit();
                                canSeekAccurately = false;
                                break seekTest;
                            }
                            int i3 = 0;
                            // Waits up to 3 seconds (300 × 10 ms) for the completion listener to
                            // fire.
                            while (i3 < 300 && SeekTestData.completionTime == 0) {
                                Thread.sleep(10);
                                i3++;
                            }
                            player.release();
                            // Passes only if playback completed after it started and within 2000
                            // ms of starting. Starting at t, a completion at t + 1500 passes,
                            // while one at t + 2500, or none at all (still 0), fails. On failure
                            // the value read from preferences is kept.
                            if (SeekTestData.completionTime > SeekTestData.startTime && SeekTestData.completionTime < 2000 + SeekTestData.startTime) {
                                seekTestResult = true;
                            }
                            SharedPreferences.Editor editor3 = prefs.edit();
                            editor3.putLong("seek_test_date", today);
                            editor3.putBoolean("seek_test_result", seekTestResult);
                            editor3.commit();
                        } catch (Exception e5) {
                            testFile.delete();
                            canSeekAccurately = false;
                            break seekTest;
                        }
                    } catch (Exception e6) {
                        canSeekAccurately = false;
                        break seekTest;
                    }
                    try {
                        testFile.delete();
                    } catch (Exception e8) {
                    }
                    // Only the path that stored a fresh result reaches this assignment.
                    canSeekAccurately = seekTestResult;
                }
            }
        }
        activity.canSeekAccurately = canSeekAccurately;
        System.out.println("Seek test done, creating media player.");
        try {
            final MediaPlayer mp = new MediaPlayer();
            // prepare runs synchronously on this thread, and the player is handed to the activity
            // only once it is ready.
            mp.setDataSource(activity.audioFile.getAbsolutePath());
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.prepare();
            activity.mediaPlayer = mp;
        } catch (final IOException e7) {
            final String title = "ReadError";
            final CharSequence message = activity.getResources().getText(R.string.pcpe_read_error);
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    PCPE_Act_3.showErrorDialog(activity, title, message, e7);
                }
            });
        }
    }
}
