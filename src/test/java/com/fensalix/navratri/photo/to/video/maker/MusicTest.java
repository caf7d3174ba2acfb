/*
 * Drives the audio-picking screen PCPE_Act_3, SoundFile and FileCopyThread under Robolectric,
 * using WAV files that wav() writes into emulated external storage. Most tests open the screen and
 * tap a row of its audio list. They then pump the main looper with until() while the decode runs,
 * and check the waveform positions, the player, the saved output or the error dialog that error()
 * dismisses. setUp gives every media source a 1000 ms duration, and one test swaps that for a
 * blocking provider. Source offsets in the asserts count from the 56-byte header that wav() emits.
 */
package com.fensalix.navratri.photo.to.video.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.seek.FileCopyThread;
import app.audio.seek.SoundFile;
import app.media.storage.FileUtils;
import com.velsavel.lib.album.MyApplication;
import com.velsavel.lib.album.service.CreateVideoService;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import stub.media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    // 16-bit PCM at 8000 Hz with a LIST chunk before the data, which starts at byte 56
    static byte[] wav(String name, int channels, int n) throws Exception {
        // The buffer is the 56-byte header plus n samples per channel at 2 bytes each, so n 3000
        // mono gives 6056 bytes; since the sample area is even, the putShort loop below fills it
        // exactly.
        ByteBuffer b = ByteBuffer.allocate(56 + n * channels * 2).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size is file length minus 8 (48 + data bytes), and the byte rate 16000 ×
        // channels is 8000 Hz × 2 bytes × channels; the 4-byte LIST chunk holding only INFO must
        // be stepped over to reach data.
        b.put("RIFF".getBytes()).putInt(48 + n * channels * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(8000).putInt(16000 * channels)
                .putShort((short) (2 * channels)).putShort((short) 16).put("LIST".getBytes()).putInt(4)
                .put("INFO".getBytes()).put("data".getBytes()).putInt(n * channels * 2);
        // Seeding with n makes the samples repeatable for a given length, and the returned array
        // lets tests compare output with the exact source bytes.
        Random r = new Random(n);
        while (b.hasRemaining()) {
            b.putShort((short) r.nextInt());
        }
        Files.write(file(name).toPath(), b.array());
        return b.array();
    }

    /**
     * Creates parent folders as needed; when the parent is already a regular file, as with
     * a.wav/x.wav, mkdirs fails and the path cannot be written, which one test relies on.
     */
    static File file(String name) {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        f.getParentFile().mkdirs();
        return f;
    }

    /**
     * Up to 500 rounds of idling and 10 ms sleeps, about five seconds, let results posted from
     * background threads run; on timeout it returns quietly and the caller's asserts report the
     * failure.
     */
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
    }

    static PCPE_Act_3 open() {
        // the intent that Act_SLash's Next sends
        return Robolectric.buildActivity(PCPE_Act_3.class, new Intent(RuntimeEnvironment.getApplication(), PCPE_Act_3.class)).setup().get();
    }

    static RecyclerView list(PCPE_Act_3 a) {
        return a.findViewById(R.id.pcpe_audio_list);
    }

    /**
     * A non-null soundFile in the waveform view marks the decode of the tapped row as done.
     */
    static PCPE_Act_3 load(int item) throws Exception {
        PCPE_Act_3 a = open();
        list(a).getChildAt(item).performClick();
        until(() -> a.waveformView.soundFile != null);
        return a;
    }

    /**
     * Reads the dialog's message, presses the positive button and checks that this closes the
     * screen, returning the text for comparison with a string resource.
     */
    static String error(PCPE_Act_3 a) throws Exception {
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) d.findViewById(android.R.id.message)).getText().toString();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        return message;
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // Zero preparation delay lets playback start as soon as a load finishes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void tapLoadsWholeFileSelectedAndPlays() throws Exception {
        wav("b.wav", 2, 3000);
        wav("Music/a.wav", 1, 3000);
        // The list shows a before b even though b.wav sits at the storage root, so row 1 is the
        // stereo file, as the channel count confirms.
        PCPE_Act_3 a = load(1);
        assertEquals("a", ((TextView) list(a).getChildAt(0)).getText().toString());
        assertEquals("b", ((TextView) list(a).getChildAt(1)).getText().toString());
        assertEquals(2, a.soundFile.channels);
        assertTrue(a.adapter.selectedItems.get(1));
        // One stereo frame spans 4096 bytes in the save test, that is 1024 samples, so 3000
        // samples fill three frames and the whole range 0 to 3 is selected.
        assertEquals(3, a.maxPos);
        assertEquals(0, a.startPos);
        assertEquals(3, a.endPos);
        assertTrue(a.mediaPlayer.isPlaying());
        // Tapping the already selected row must not start another load, so the progress dialog
        // stays the same object.
        Object dialog = a.progressDialog;
        list(a).getChildAt(1).performClick();
        assertSame(dialog, a.progressDialog);
    }

    @Test
    public void cancellingLoadClosesScreen() throws Exception {
        wav("a.wav", 1, 3000);
        CountDownLatch playerMade = new CountDownLatch(1);
        // The provider blocks whichever thread asks for media info until the latch opens, keeping
        // the load unfinished while its progress dialog is cancelled.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            try {
                playerMade.await();
            } catch (InterruptedException e) {
            }
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        PCPE_Act_3 a = open();
        list(a).getChildAt(0).performClick();
        a.progressDialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        // The load is released only after the cancel has been processed; the screen must still
        // close and the decoded file must not reach the waveform view.
        playerMade.countDown();
        until(a::isFinishing);
        assertTrue(a.isFinishing());
        assertNull(a.waveformView.soundFile);
    }

    @Test
    public void unreadableFilesShowErrorThatCloses() throws Exception {
        // One hundred zero bytes pass the .wav extension check but hold no valid header, so
        // reading fails.
        Files.write(file("bad.wav").toPath(), new byte[100]);
        String[][] cases = {{"song.MP3", "pcpe_extension_error"}, {"song", "pcpe_no_extension_error"}, {"bad.wav", "pcpe_read_error"}};
        for (String[] c : cases) {
            PCPE_Act_3 a = open();
            a.selectedAudioPath = file(c[0]).getPath();
            PCPE_Act_3.loadSelectedAudio(a);
            String expected = a.getString(a.getResources().getIdentifier(c[1], "string", a.getPackageName()));
            // The extension message gets a space and the extension in lower case appended, so
            // song.MP3 expects the message followed by mp3.
            assertEquals(c[0].equals("song.MP3") ? expected + " mp3" : expected, error(a));
        }
    }

    @Test
    public void seekTestResultKeptForAWeek() throws Exception {
        wav("a.wav", 1, 3000);
        // a stale result makes the test run in /sdcard; playback can't start under the paused
        // clock, so the stored result is kept with today's date and the player is made anyway
        File sdcard = new File("/sdcard");
        // mkdir returns true only when this test created /sdcard, and only then is it removed
        // afterwards.
        boolean made = sdcard.mkdir();
        try {
            for (long date : new long[]{System.currentTimeMillis(), 0}) {
                PCPE_Act_3 a = open();
                a.getPreferences(0).edit().putBoolean("seek_test_result", true).putLong("seek_test_date", date).commit();
                long before = System.currentTimeMillis();
                list(a).getChildAt(0).performClick();
                until(() -> a.waveformView.soundFile != null);
                assertNotNull(a.mediaPlayer);
                assertEquals(date > 0, a.canSeekAccurately);
                assertTrue(a.getPreferences(0).getBoolean("seek_test_result", false));
                long stored = a.getPreferences(0).getLong("seek_test_date", 0);
                // A fresh date is left untouched, while a stale one is replaced by a time taken at
                // or after the tap.
                assertTrue(date > 0 ? stored == date : stored >= before);
            }
        } finally {
            if (made) {
                sdcard.delete();
            }
        }
    }

    @Test
    public void saveWritesRangeAndMakesVideo() throws Exception {
        byte[] source = wav("a.wav", 2, 3000);
        PCPE_Act_3 a = load(0);
        // startPos 1 drops the first frame, 1024 samples × 2 channels × 2 bytes = 4096 bytes.
        a.startPos = 1;
        a.findViewById(R.id.pcpe_save).performClick();
        until(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(PCPE_Act_12.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CreateVideoService.class.getName(), service.getComponent().getClassName());
        File saved = new File(MyApplication.instance.task.musicPath);
        assertEquals(FileUtils.appDirectory, saved.getParentFile());
        byte[] out = Files.readAllBytes(saved.toPath());
        // The saved file has a 44-byte header, and its samples must equal the source from byte 56
        // + 4096 to the end because endPos stays 3.
        assertArrayEquals(Arrays.copyOfRange(source, 56 + 4096, source.length), Arrays.copyOfRange(out, 44, out.length));
    }

    @Test
    public void failedWritesShowSpaceOrWriteError() throws Exception {
        wav("a.wav", 1, 3000);
        PCPE_Act_3 a = load(0);
        // run() is called directly so the copy happens on this thread; writes to /dev/full fail
        // for lack of space, which maps to the space message.
        new FileCopyThread(a, "/dev/full", 0, 1, 0, "a").run();
        assertEquals(a.getString(R.string.pcpe_space_error), error(a));
        new FileCopyThread(a, file("a.wav/x.wav").getPath(), 0, 1, 0, "a").run();
        assertEquals(a.getString(R.string.pcpe_for_error), error(a));
    }

    @Test
    public void soundFileRoundTripExtensionsAndProgressStop() throws Exception {
        byte[] source = wav("r.wav", 1, 2500);
        String path = file("r.wav").getPath();
        // 2500 mono samples make three frames of 1024, 1024 and 452 samples; a listener returning
        // true lets decoding run to the end.
        SoundFile s = SoundFile.create(path, f -> true);
        assertEquals(3, s.numFrames);
        int gain = 0;
        // Frame 2 starts at sample 2048, byte 56 + 4096, and its gain must be the largest absolute
        // 16-bit sample from there on.
        for (int i = 56 + 4096; i < source.length; i += 2) {
            gain = Math.max(gain, Math.abs(ByteBuffer.wrap(source, i, 2).order(ByteOrder.LITTLE_ENDIAN).getShort()));
        }
        assertEquals(gain, s.frameGains[2]);
        File out = file("o.wav");
        s.writeFile(out, 0, 3);
        SoundFile copy = SoundFile.create(out.getPath(), f -> true);
        assertEquals(8000, copy.sampleRate);
        assertEquals(1, copy.channels);
        // The copy must hold the source's PCM bytes, with the LIST chunk left out.
        assertArrayEquals(Arrays.copyOfRange(source, 56, source.length), copy.data);
        assertNull(SoundFile.create(file("r.mp3").getPath(), f -> true));
        assertNull(SoundFile.create(file("wav").getPath(), f -> true));
        double[] last = {0};
        // A listener returning false stops decoding after its first report, leaving one frame;
        // that report came after 2048 of the 5000 data bytes, a fraction of 0.4096.
        assertEquals(1, SoundFile.create(path, f -> {
            last[0] = f;
            return false;
        }).numFrames);
        assertEquals(2048.0 / 5000, last[0], 1e-9);
    }
}
