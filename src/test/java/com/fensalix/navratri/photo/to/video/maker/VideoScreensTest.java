/*
 * Tests the video screens: PCPE_Act_5 plays and shares one finished video, PCPE_Act_2 lists the
 * videos of the app folder, and PCPE_Act_7 plays that list with previous and next. Clips are
 * MPEG-4 files made by ffmpeg in FileUtils.appDirectory, which setUp points at a folder in
 * emulated external storage. Tests register media info or call the video view's listeners by hand,
 * and advance the main looper clock with idle() so periodic updates run. A last test checks the
 * mm:ss format the screens show.
 */
package com.fensalix.navratri.photo.to.video.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.TextView;

import app.media.storage.FileUtils;
import app.photo.album.data.model.AlbumTask;
import app.time.format.TimeFormatter;
import com.velsavel.lib.album.MyApplication;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import stub.media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {
    Context app;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        app = MyApplication.instance;
        // Setting the folder here makes the clips and the screens' lookups use the same place.
        FileUtils.appDirectory = new File(Environment.getExternalStorageDirectory(), "Photo Video Maker");
        FileUtils.appDirectory.mkdirs();
    }

    static File mp4(String name, int seconds, long time) throws Exception {
        File f = new File(FileUtils.appDirectory, name);
        // Encodes a solid red 32×32 clip of the given length; a nonzero exit fails the test.
        Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "color=c=red:s=32x32:d=" + seconds, "-c:v", "mpeg4", f.getPath()).start();
        assertEquals(0, p.waitFor());
        // The newest-first checks vary this modification time between clips.
        f.setLastModified(time);
        return f;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the pause icon's animation from start to end, then gives its visibility. */
    static int iconAfterAnimation(ImageView icon) {
        Animation a = icon.getAnimation();
        // The first call fixes the start time at 0 and 10000 ms lies past the end, so the
        // animation finishes and its end handling runs before the visibility is read.
        a.getTransformation(0, new Transformation());
        a.getTransformation(10000, new Transformation());
        return icon.getVisibility();
    }

    PCPE_Act_5 playScreen(File f) {
        Intent intent = new Intent(app, PCPE_Act_5.class).putExtra(Intent.EXTRA_TEXT, f.getPath());
        return Robolectric.buildActivity(PCPE_Act_5.class, intent).setup().get();
    }

    @Test
    public void playScreenPlaysPausesSeeksAndCompletes() throws Exception {
        File f = mp4("play.mp4", 3, 1000000);
        PCPE_Act_5 a = playScreen(f);
        ShadowVideoView video = shadowOf(a.myVideoView);
        assertEquals(f.getPath(), video.getVideoPath());
        // The clip gets a 3000 ms duration and a prepared player is handed to the prepared
        // listener by hand.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(f.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(f.getPath());
        mp.prepare();
        video.getOnPreparedListener().onPrepared(mp);
        assertEquals(3000, a.videoSeekBar.getMax());
        assertEquals("00:00", a.timer.getText().toString());
        assertEquals("00:03", a.time.getText().toString());

        a.findViewById(R.id.pcpe_click_video).performClick();
        assertTrue(a.myVideoView.isPlaying());
        assertEquals(View.INVISIBLE, iconAfterAnimation(a.pauseImage));
        video.setDuration(3000);
        a.myVideoView.seekTo(1500);
        // After 200 ms of looper time the updater has copied the 1500 ms position to the seek bar,
        // shown as 00:01 because seconds are truncated.
        idle(200);
        assertEquals(1500, a.videoSeekBar.getProgress());
        assertEquals("00:01", a.timer.getText().toString());

        a.findViewById(R.id.pcpe_img_pause).performClick();
        assertFalse(a.myVideoView.isPlaying());
        assertEquals(View.VISIBLE, iconAfterAnimation(a.pauseImage));
        a.myVideoView.seekTo(2500);
        // While paused the bar stays at 1500 despite a seek to 2500 and 500 ms more, so updates
        // stop with playback.
        idle(500);
        assertEquals(1500, a.videoSeekBar.getProgress());

        // A drag is bracketed by start and stop tracking; releasing at 2000 seeks the video there.
        a.onStartTrackingTouch(a.videoSeekBar);
        a.videoSeekBar.setProgress(2000);
        a.onStopTrackingTouch(a.videoSeekBar);
        assertEquals(2000, a.myVideoView.getCurrentPosition());

        a.myVideoView.performClick();
        mp.seekTo(3000);
        video.getOnCompletionListener().onCompletion(mp);
        assertEquals("00:03", a.timer.getText().toString());
        assertEquals("00:03", a.time.getText().toString());
    }

    @Test
    public void playScreenSharesToInstalledAppsAndBackOpensMyVideos() throws Exception {
        File f = mp4("share.mp4", 1, 1000000);
        MyApplication.instance.setTask(new AlbumTask("song.wav"));
        PCPE_Act_5 a = playScreen(f);
        // With the target app missing, the first share button shows a toast and starts nothing.
        a.findViewById(R.id.pcpe_instagram).performClick();
        assertEquals("Please Install Instagram", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        // Once the package is installed, the second button wraps a send intent aimed at it,
        // carrying the content URI that getVideoUri gives the file.
        shadowOf(app.getPackageManager()).installPackage(info);
        a.findViewById(R.id.pcpe_whatsapp).performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(uri, PCPE_Act_5.getVideoUri(app, f));
        assertTrue(uri.toString().startsWith("content://media/external/video/media/"));

        a.findViewById(R.id.pcpe_shareall).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());

        // Back opens the video list marked as coming from a video and clears the application's
        // current task.
        a.onBackPressed();
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(PCPE_Act_2.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("EXTRA_FROM_VIDEO", false));
        assertNull(MyApplication.instance.task);
    }

    PCPE_Act_2 myVideos() {
        PCPE_Act_2 list = Robolectric.buildActivity(PCPE_Act_2.class).setup().get();
        // The list is given 100 ms of looper time so its posted loading work runs.
        idle(100);
        return list;
    }

    @Test
    public void myVideosListsNewestFirstAndSkipsGoneFiles() throws Exception {
        mp4("older.mp4", 1, 1000000000000L);
        mp4("newer.mp4", 2, 2000000000000L);
        // Neither the empty clip outside the app folder nor the MediaStore row for a missing file
        // with the newest date may appear.
        new File(Environment.getExternalStorageDirectory(), "elsewhere.mp4").createNewFile();
        android.content.ContentValues gone = new android.content.ContentValues();
        gone.put("_data", new File(FileUtils.appDirectory, "gone.mp4").getPath());
        gone.put("datetaken", 3000000000000L);
        app.getContentResolver().insert(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI, gone);

        PCPE_Act_2 list = myVideos();
        assertEquals(2, list.adapter.getItemCount());
        View row = list.recyclerView.getChildAt(0);
        assertEquals("newer", ((TextView) row.findViewById(R.id.video_row_name)).getText().toString());
        assertEquals("00:02", ((TextView) row.findViewById(R.id.video_row_duration)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.video_row_thumb)).getDrawable());
        assertEquals("older", list.videoItems.get(1).videoName);
        assertEquals(View.GONE, list.findViewById(R.id.pcpe_empty).getVisibility());
    }

    @Test
    public void emptyMyVideosOfflineLeadsBackToAlbum() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PCPE_Act_2 list = myVideos();
        // Offline the ad area collapses, and the empty view, the home item and back all lead to
        // Act_SLash, each tried on a new list.
        assertEquals(0, list.findViewById(R.id.mainLayout1).getLayoutParams().height);
        View empty = list.findViewById(R.id.pcpe_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        assertEquals(Act_SLash.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list = myVideos();
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(Act_SLash.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        list = myVideos();
        list.onBackPressed();
        assertEquals(Act_SLash.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowTapPlaysListWrappingAndResumesAfterRecreateAndBackground() throws Exception {
        File first = mp4("first.mp4", 1, 1000000000000L);
        File second = mp4("second.mp4", 1, 2000000000000L);
        PCPE_Act_2 list = myVideos();
        // Rows run newest first, so row 1 is first.mp4; the intent carries its position and the
        // whole two-item list.
        list.recyclerView.getChildAt(1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("VIDEO_POS", -1));
        assertEquals(2, ((List<?>) intent.getSerializableExtra("SER_VIDEO_DATA")).size());

        ActivityController<PCPE_Act_7> controller = Robolectric.buildActivity(PCPE_Act_7.class, intent).setup();
        PCPE_Act_7 player = controller.get();
        ShadowVideoView video = shadowOf(player.videoView);
        assertEquals(first.getPath(), video.getVideoPath());
        assertTrue(player.videoView.isPlaying());
        View next = ReflectionHelpers.getField(player.mediaController, "mNextButton");
        View prev = ReflectionHelpers.getField(player.mediaController, "mPrevButton");
        // Both buttons wrap past either end, so on two clips each press switches clip and the last
        // next leaves second.mp4 playing.
        next.performClick();
        assertEquals(second.getPath(), video.getVideoPath());
        prev.performClick();
        assertEquals(first.getPath(), video.getVideoPath());
        prev.performClick();
        assertEquals(second.getPath(), video.getVideoPath());
        next.performClick();
        assertEquals(first.getPath(), video.getVideoPath());
        next.performClick();

        player.videoView.seekTo(700);
        // Recreating the activity must restore the clip, the 700 ms position and playback.
        player = controller.recreate().get();
        assertEquals(second.getPath(), shadowOf(player.videoView).getVideoPath());
        assertEquals(700, player.videoView.getCurrentPosition());
        assertTrue(player.videoView.isPlaying());

        player.videoView.seekTo(400);
        // A pause, stop, restart and resume cycle must likewise return to 400 ms and keep playing.
        controller.pause().stop().restart().resume();
        assertEquals(400, player.videoView.getCurrentPosition());
        assertTrue(player.videoView.isPlaying());
    }

    @Test
    public void timeFormatterGivesMinutesAndSeconds() {
        // Minutes and seconds are truncated: 999 ms is 00:00 and 779999 ms, 12 minutes 59.999
        // seconds, is 12:59.
        assertEquals("00:00", TimeFormatter.format(999));
        assertEquals("01:05", TimeFormatter.format(65000));
        assertEquals("12:59", TimeFormatter.format(779999));
    }
}
