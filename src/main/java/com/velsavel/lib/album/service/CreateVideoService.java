/*
 * Runs as an IntentService: onHandleIntent copies MyApplication's selected images and the task's
 * music path, assembles an ffmpeg argument list, and hands it to the shared b_2.d, whose boolean
 * result decides the outcome. While it runs, progress lines feed publish, which posts each new
 * percentage to the main thread. On success the file is entered into MediaStore, 100 is published
 * and the loader gets the path. On failure the output file is deleted and neither 100 nor the path
 * is posted.
 */
package com.velsavel.lib.album.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import app.media.storage.FileUtils;
import app.photo.album.data.model.ImageItem;
import app.video.album.core.ProgressListener;
import c.h.a.b_2;
import c.h.a.e_2;

import com.velsavel.lib.album.MyApplication;

import java.io.File;
import java.util.ArrayList;

/**
 * Builds an MP4 in FileUtils.appDirectory from the selected photos, in their order and each shown
 * for SECONDS_PER_PHOTO, fitted to maxWidth x maxHeight, with the chosen music as soundtrack. The
 * progress and the finished path go to MyApplication.instance.loader on the main thread.
 */
public class CreateVideoService extends IntentService {
    /**
     * Each photo input is cut to this many seconds, and the output length is this times the photo
     * count, e.g. 3 photos give 6 seconds.
     */
    public static final int SECONDS_PER_PHOTO = 2;

    /**
     * Created in onCreate on the main looper, so every post from publish and the finish callback
     * runs on the UI thread, whatever thread ffmpeg reports on.
     */
    public Handler handler;
    /**
     * Starts at -1 so the first publish(0) is never dropped as a repeat.
     */
    public int lastPercent = -1;

    public CreateVideoService() {
        super("CreateVideoService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        MyApplication app = MyApplication.instance;
        // A copy, so the inputs and totalSeconds stay fixed even if the shared selection changes
        // during the run.
        ArrayList<ImageItem> images = new ArrayList<ImageItem>(app.selectedImages);
        final int totalSeconds = images.size() * SECONDS_PER_PHOTO;
        // "W:H", used twice in each filter chain: once as the scale box and once as the pad size.
        String size = MyApplication.maxWidth + ":" + MyApplication.maxHeight;

        ArrayList<String> command = new ArrayList<String>();
        // Lets ffmpeg overwrite an existing output file without asking.
        command.add("-y");
        // stop at a photo that does not decode instead of looping on it
        command.add("-xerror");
        StringBuilder filter = new StringBuilder();
        StringBuilder joined = new StringBuilder();
        // Photo i becomes ffmpeg input i: a still image looped at 25 fps and limited by -t, so
        // each one lasts SECONDS_PER_PHOTO seconds.
        for (int i = 0; i < images.size(); i++) {
            command.add("-loop");
            command.add("1");
            command.add("-framerate");
            command.add("25");
            command.add("-t");
            command.add(String.valueOf(SECONDS_PER_PHOTO));
            command.add("-i");
            command.add(images.get(i).path);
            // Per input: scale down to fit inside the box keeping the aspect ratio, pad to the
            // exact box with the picture centred, set square pixels and yuv420p, then label it
            // v<i>, e.g. "[0:v]scale=...[v0];".
            filter.append("[").append(i).append(":v]scale=").append(size)
                    .append(":force_original_aspect_ratio=decrease,pad=").append(size)
                    .append(":(ow-iw)/2:(oh-ih)/2,setsar=1,format=yuv420p[v").append(i).append("];");
            joined.append("[v").append(i).append("]");
        }
        // For two photos this appends "[v0][v1]concat=n=2:v=1:a=0[v]", joining the segments in
        // selection order into one video-only stream.
        filter.append(joined).append("concat=n=").append(images.size()).append(":v=1:a=0[v]");
        // The music is added after all photos, so its input index equals images.size(), which is
        // what the "-map images.size():a" below selects.
        command.add("-i");
        command.add(app.task.musicPath);

        // The directory must exist before ffmpeg writes the output into it.
        FileUtils.appDirectory.mkdirs();
        final File output = new File(FileUtils.appDirectory, "video_" + System.currentTimeMillis() + ".mp4");
        // apad pads the music with silence and -t cuts everything at totalSeconds, so short music
        // is stretched and long music is cut to the photos' length. "-progress pipe:1" writes
        // key=value lines that onProgress parses.
        String[] rest = {"-filter_complex", filter.toString(), "-map", "[v]", "-map", images.size() + ":a",
                "-af", "apad", "-t", String.valueOf(totalSeconds), "-c:v", "libx264", "-pix_fmt", "yuv420p",
                "-c:a", "aac", "-progress", "pipe:1", "-nostats", output.getAbsolutePath()};
        for (String arg : rest) {
            command.add(arg);
        }

        // The listener sees 0 before ffmpeg starts, even if the first progress line is slow to
        // arrive.
        publish(0);
        // The runner is created only once and is kept in the static b_2.d for later runs.
        if (b_2.d == null) {
            b_2.d = new b_2(getApplicationContext());
        }
        boolean done = b_2.d.a(command.toArray(new String[0]), new e_2() {
            @Override
            public void onProgress(String line) {
                // ffmpeg's -progress lines give the encoded time in microseconds
                if (line.matches("out_time_ms=\\d+")) {
                    // substring(12) drops the 12-character "out_time_ms=" prefix. For example,
                    // 2000000 with totalSeconds 4 gives 2000000/10000/4 = 50 percent. The cap at
                    // 99 keeps 100 back until the file is registered.
                    long micros = Long.parseLong(line.substring(12));
                    publish((int) Math.min(99, micros / 10000 / totalSeconds));
                }
            }

            @Override
            public void onSuccess(String out) {
            }

            @Override
            public void onFailure(String out) {
            }
        });
        // A failed run may leave a partial file, so it is deleted. The early return means the
        // listener never gets 100 or a path.
        if (!done) {
            output.delete();
            return;
        }

        // Duration is taken from totalSeconds in milliseconds rather than probed from the file,
        // and DATE_ADDED is in seconds while DATE_TAKEN is in milliseconds.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, output.getAbsolutePath());
        values.put(MediaStore.Video.Media.TITLE, output.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, output.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.SIZE, output.length());
        values.put(MediaStore.Video.Media.DURATION, totalSeconds * 1000L);
        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        // Both posts go through the same main-thread handler, so the listener receives 100 before
        // onVideoCreated.
        publish(100);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The loader is read when the Runnable runs, not when it is posted, so a listener
                // cleared in the meantime gets nothing.
                ProgressListener listener = MyApplication.instance.loader;
                if (listener != null) {
                    listener.onVideoCreated(output.getAbsolutePath());
                }
            }
        });
    }

    /** Hands a new percentage to the listener on the main thread. */
    public void publish(final int percent) {
        // Many progress lines map to the same percent, and each value is posted only once. A
        // repeat of the last value is skipped, but a lower value is still posted.
        if (percent == lastPercent) {
            return;
        }
        lastPercent = percent;
        handler.post(new Runnable() {
            @Override
            public void run() {
                ProgressListener listener = MyApplication.instance.loader;
                if (listener != null) {
                    listener.onProgress(percent);
                }
            }
        });
    }
}
