/*
 * Holds app-wide shared state for a photo album: a MediaStore image scan grouped by bucket, the
 * selected images and paths, the current task and theme. onCreate publishes the instance through a
 * static field and scans images only when storage permission is held. It then starts the native
 * library load for the device's CPU architecture and configures Universal Image Loader, which must
 * happen before any image is displayed.
 */
package com.velsavel.lib.album;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.photo.album.data.model.AlbumTask;
import app.photo.album.data.model.ImageItem;
import app.photo.album.theme.Theme;
import app.video.album.core.ProgressListener;
import c.h.a.d_2;

import com.ads.utils.AppLists;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate, so it is null until the Application has been created.
     */
    public static MyApplication instance;

    public static boolean showAd = false;

    /**
     * Maps bucket id to its images, newest first. It stays null if onCreate skipped the scan
     * because storage permission was missing.
     */
    public HashMap<String, ArrayList<ImageItem>> imagesByBucket;
    /**
     * Unique bucket ids in first-seen order. Because rows come newest first, the bucket holding
     * the newest image is at index 0.
     */
    public ArrayList<String> bucketIds;
    public int selectedIndex = -1;
    public static boolean loaded = false;
    public boolean loading = false;
    public boolean ready = false;

    public int limit = Integer.MAX_VALUE;

    public static int maxWidth = 480;
    public static int maxHeight = 720;

    public float scale = 2.0f;

    /**
     * Set to the first row's bucket, even when that image is a GIF that gets skipped.
     */
    public String currentBucketId = "";

    public final ArrayList<ImageItem> selectedImages = new ArrayList<>();

    public AlbumTask task;

    public Theme theme = Theme.Shine;

    public ArrayList<String> selectedPaths = new ArrayList<String>();

    public ProgressListener loader;

    /**
     * Each call replaces both collections, so repeated calls rebuild the data instead of appending
     * duplicates.
     */
    public void loadImageBuckets() {
        bucketIds = new ArrayList<String>();
        imagesByBucket = new HashMap<String, ArrayList<ImageItem>>();

        String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.DATE_TAKEN};
        Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

        if (cur.moveToFirst()) {
            String bucket;
            String bucketId;
            int bucketColumn = cur.getColumnIndex(
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            int bucketIdColumn = cur.getColumnIndex(
                    MediaStore.Images.Media.BUCKET_ID);
            // Read before the loop so that the newest image's bucket becomes the default.
            currentBucketId = cur.getString(bucketIdColumn);
            do {
                final ImageItem image = new ImageItem();
                image.path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                // The check is case-sensitive: "a.gif" is skipped but "a.GIF" is kept.
                boolean isGif = image.path.endsWith(".gif");

                if (!isGif) {
                    bucket = cur.getString(bucketColumn);
                    bucketId = cur.getString(bucketIdColumn);

                    // This is a linear scan, which keeps ids unique while preserving their order.
                    if (!bucketIds.contains(bucketId)) {
                        bucketIds.add(bucketId);
                    }

                    ArrayList<ImageItem> list = imagesByBucket.get(bucketId);
                    if (null == list) {
                        list = new ArrayList<ImageItem>();
                    }
                    image.bucketName=bucket;
                    list.add(image);
                    // The put is needed when the list was just created; for an existing list it
                    // stores the same object again.
                    imagesByBucket.put(bucketId, list);
                }

            } while (cur.moveToNext());
        }
        cur.close();
    }

    /**
     * For an unknown id it returns a new empty list that is not stored, so adding to it changes
     * nothing in the map.
     */
    public ArrayList<ImageItem> getImagesInBucket(String bucketId) {
        ArrayList<ImageItem> imgs = imagesByBucket.get(bucketId);
        if (null == imgs) {
            imgs = new ArrayList<ImageItem>();
        }
        return imgs;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        PreferenceManager.getDefaultSharedPreferences(this);
        boolean permissionMissing = false;
        // Before API 23, permissions are granted at install time, so permissionMissing stays
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionMissing = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        }

        if (!permissionMissing){
            loadImageBuckets();
        }

        // A failure here, including an unsupported CPU, is swallowed, and image loader setup still
        // runs.
        try {
            loadNativeLibrary();
        } catch (c.h.a.h.a_2 e) {
        }

        // Loads run at priority 3. LIFO serves the most recently requested image first. The disk
        // cache is capped at 50 MiB, with files named by the MD5 of the image URI.
        ImageLoaderConfiguration imageLoaderConfiguration = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024) // 50 Mb
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(imageLoaderConfiguration);
    }

    //check service is running
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Matches on fully qualified class names.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    public final void loadNativeLibrary() throws c.h.a.h.a_2 {
        // Creates the shared c.h.a.b_2 instance once and reuses it on later calls.
        if (c.h.a.b_2.d == null) {
            c.h.a.b_2.d = new c.h.a.b_2(this);
        }
        c.h.a.b_2 nativeLoader = c.h.a.b_2.d;
        LibraryLoadHandler handler = new LibraryLoadHandler();

        String abi = null;
        // binary variant by CPU architecture
        switch (AppLists.cpuArch().ordinal()) {
            case 0:
                abi = "x86";
                break;
            case 1:
                abi = "armeabi-v7a";
                break;
            case 2:
                abi = "arm64-v8a";
                break;
            case 3:
                throw new c.h.a.h.a_2("Device not supported");
        }

        // Catches any ordinal outside 0–3, which leaves abi null.
        if (TextUtils.isEmpty(abi)) {
            throw new c.h.a.h.a_2("Device not supported");
        }

        // The handler declared below is passed along with the chosen ABI name.
        nativeLoader.b = new d_2(nativeLoader.a, abi, handler);
        nativeLoader.b.execute();
    }

    /**
     * Reads the "theme" preferences file and falls back to Shine's name. It does not consult the
     * theme field.
     */
    public String getCurrentTheme() {
        SharedPreferences pref = getSharedPreferences("theme", Context.MODE_PRIVATE);
        return pref.getString("current_theme", Theme.Shine.toString());
    }

    /**
     * An index at or past the end is ignored, and the removed image's selectedCount is
     * decremented.
     */
    public void removeImage(int index) {
        if (index < selectedImages.size()) {
            ImageItem image = selectedImages.remove(index);
            image.selectedCount--;
        }
    }

    /**
     * Assigning a task always clears ready.
     */
    public void setTask(AlbumTask task) {
        ready = false;
        this.task = task;
    }

    /**
     * Declares no members of its own.
     */
    public class LibraryLoadHandler implements c.h.a.c_2 {}
}
