/*
 * End-to-end tests of making a video, using the real ffmpeg and ffprobe binaries under /usr/bin.
 * setUp uses ffmpeg lavfi sources to create two photos of different shapes and a short sine tone,
 * and points FileUtils.appDirectory at a test folder. make() selects photos, saves the music
 * through PCPE_Act_3, opens the PCPE_Act_12 progress screen and runs the started
 * CreateVideoService until it stops. While it polls, it records every progress text shown on
 * screen.
 */
package com.fensalix.navratri.photo.to.video.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.media.storage.FileUtils;
import app.photo.album.data.model.ImageItem;
import app.time.format.TimeFormatter;
import com.velsavel.lib.album.MyApplication;
import com.velsavel.lib.album.service.CreateVideoService;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class MakingTest {
    File dir = Environment.getExternalStorageDirectory();
    ActivityController<PCPE_Act_12> screen;
    /**
     * Every distinct progress text seen while polling, so a test can check that both 0% and 100%
     * appeared.
     */
    HashSet<String> shown = new HashSet<>();

    static String run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).start();
        // The \A delimiter makes next() return the whole of stdout as one token.
        String out = new Scanner(p.getInputStream()).useDelimiter("\\A").next();
        p.waitFor();
        return out;
    }

    static void ffmpeg(String input, String out) throws Exception {
        // Renders one frame from a lavfi source into the given file, e.g. a solid-colour JPEG.
        new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", input, "-frames:v", "1", out)
                .start().waitFor();
    }

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // A landscape 640×480 photo and a portrait 300×900 photo, so the scale-and-pad step is
        // used in both directions.
        ffmpeg("color=red:s=640x480", dir + "/a.jpg");
        ffmpeg("color=blue:s=300x900", dir + "/b.jpg");
        // The tone lasts 1.5 seconds, shorter than the 4-second video, so padding the audio is
        // needed to reach full length.
        new ProcessBuilder("/usr/bin/ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=d=1.5", dir + "/m.wav")
                .start().waitFor();
        FileUtils.appDirectory = new File(dir, "videos");
    }

    /** Saves the music as PCPE_Act_3 does, opens the progress screen and runs the started service. */
    void make(String... photos) throws Exception {
        for (String name : photos) {
            ImageItem image = new ImageItem();
            image.path = dir + "/" + name;
            MyApplication.instance.selectedImages.add(image);
        }
        PCPE_Act_3 music = Robolectric.buildActivity(PCPE_Act_3.class).setup().get();
        PCPE_Act_3.afterSavingFile(music, "m", dir + "/m.wav", new File(dir, "m.wav"), 0);
        // The service intent that afterSavingFile started is captured here, then run manually
        // through buildService, because Robolectric does not start it by itself.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        screen = Robolectric.buildActivity(PCPE_Act_12.class, shadowOf(music).getNextStartedActivity()).setup();
        CreateVideoService s = Robolectric.buildService(CreateVideoService.class, service).create().startCommand(0, 0).get();
        boolean done = false;
        // Polls for up to 3000 rounds of 10 ms until the service stops itself. Idling the main
        // looper each round delivers the posted progress and finish callbacks to the screen.
        for (int i = 0; i < 3000 && !done; i++) {
            done = shadowOf(s).isStoppedBySelf();
            shadowOf(Looper.getMainLooper()).idle();
            shown.add(screen.get().progressText.getText().toString());
            Thread.sleep(10);
        }
    }

    File[] videos() {
        File[] files = FileUtils.appDirectory.listFiles();
        // listFiles returns null when the folder does not exist, which counts here as no videos.
        return files == null ? new File[0] : files;
    }

    @Test
    public void photosAndMusicMakeVideoOfPhotosTime() throws Exception {
        make("a.jpg", "b.jpg");
        assertEquals(1, videos().length);
        String[] probe = run("/usr/bin/ffprobe", "-v", "error", "-show_entries",
                "stream=codec_type,width,height:format=duration", "-of", "csv=p=0", videos()[0].getPath()).split("\n");
        assertEquals(Arrays.asList("video," + MyApplication.maxWidth + "," + MyApplication.maxHeight, "audio"),
                Arrays.asList(probe[0], probe[1]));
        // The output lasts two photos' worth of seconds (4) within 0.1, although the music is only
        // 1.5 seconds long.
        assertEquals(2 * CreateVideoService.SECONDS_PER_PHOTO, Double.parseDouble(probe[2]), 0.1);
    }

    @Test
    public void progressGoesToHundredThenVideoPlaysSharesAndIsListed() throws Exception {
        make("a.jpg", "b.jpg");
        PCPE_Act_12 act = screen.get();
        // After success, the screen starts PCPE_Act_5 with the video path in EXTRA_TEXT. The
        // player plays that path, and its share button opens a chooser.
        assertTrue(shown.containsAll(Arrays.asList("0%", "100%")));
        assertEquals(100, act.progressLoader.getProgress());
        assertEquals(100, act.downloadView.getProgress());
        Intent next = shadowOf(act).getNextStartedActivity();
        assertEquals(PCPE_Act_5.class.getName(), next.getComponent().getClassName());
        assertEquals(videos()[0].getPath(), next.getStringExtra(Intent.EXTRA_TEXT));
        PCPE_Act_5 player = Robolectric.buildActivity(PCPE_Act_5.class, next).setup().get();
        assertEquals(videos()[0].getPath(), shadowOf(player.myVideoView).getVideoPath());
        assertTrue(act.isFinishing());
        player.findViewById(R.id.pcpe_shareall).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(player).getNextStartedActivity().getAction());

        // Back from the player leads to the PCPE_Act_2 list. Its row shows the file name without
        // .mp4 and the duration from the MediaStore entry (4000 ms), and clicking the row plays
        // the same file in PCPE_Act_7.
        player.onBackPressed();
        PCPE_Act_2 list = Robolectric.buildActivity(PCPE_Act_2.class, shadowOf(player).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.recyclerView.getChildAt(0);
        assertEquals(1, list.adapter.getItemCount());
        assertEquals(videos()[0].getName().replace(".mp4", ""),
                ((TextView) row.findViewById(R.id.video_row_name)).getText().toString());
        assertEquals(TimeFormatter.format(2 * CreateVideoService.SECONDS_PER_PHOTO * 1000),
                ((TextView) row.findViewById(R.id.video_row_duration)).getText().toString());
        row.performClick();
        PCPE_Act_7 videoPlayer = Robolectric.buildActivity(PCPE_Act_7.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(videos()[0].getPath(), shadowOf(videoPlayer.videoView).getVideoPath());
    }

    @Test
    public void failingRunLeavesNoVideoAndNoCrash() throws Exception {
        // A text file named c.jpg cannot be decoded, so ffmpeg fails. No video is left, no next
        // screen opens and the progress screen stays.
        FileWriter notImage = new FileWriter(new File(dir, "c.jpg"));
        notImage.write("not a photo");
        notImage.close();
        make("a.jpg", "c.jpg");
        assertEquals(0, videos().length);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
        assertFalse(screen.get().isFinishing());
    }

    @Test
    public void backDoesNothingAndLeavingWhileServiceRunsFinishes() {
        screen = Robolectric.buildActivity(PCPE_Act_12.class).setup();
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), CreateVideoService.class);
        ActivityManager am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        // Fakes the service as running: Back is ignored, but stopping the screen finishes it and
        // clears MyApplication.instance.loader.
        shadowOf(am).setServices(new ArrayList<>(Collections.singletonList(running)));
        screen.get().onBackPressed();
        assertFalse(screen.get().isFinishing());
        screen.pause().stop();
        assertTrue(screen.get().isFinishing());
        assertNull(MyApplication.instance.loader);
    }
}
