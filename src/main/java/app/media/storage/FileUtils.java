package app.media.storage;

import android.os.Environment;

import java.io.File;

public class FileUtils {
    // The folder of the videos and music files this app writes.
    public static File appDirectory = new File(Environment.getExternalStorageDirectory(), "Photo Video Maker");
}
