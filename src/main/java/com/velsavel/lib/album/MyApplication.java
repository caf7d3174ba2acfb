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

import app.photo.album.data.AlbumLoader;
import app.photo.album.data.model.AlbumTask;
import app.photo.album.data.model.ImageItem;
import app.photo.album.theme.Theme;
import c.e.a.b.e_2;
import c.e.a.b.m.g;
import c.e.a.c.c_2;
import c.h.a.d_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class MyApplication extends Application {

    public static MyApplication instance;

    public HashMap<String, ArrayList<ImageItem>> imagesByBucket;
    public ArrayList<String> bucketIds;
    public int selectedIndex = -1;
    public static boolean loaded = false;
    public boolean loading = false;
    public boolean ready = false;

    public int limit = Integer.MAX_VALUE;

    public static int maxWidth = 480;
    public static int maxHeight = 720;

    public float scale = 2.0f;

    public String currentBucketId = "";

    public final ArrayList<ImageItem> selectedImages = new ArrayList<>();

    public AlbumTask task;

    public Theme theme = Theme.Shine;

    public ArrayList<String> selectedPaths = new ArrayList<String>();

    public AlbumLoader loader;

    public void loadImageBuckets() {
        bucketIds = new ArrayList<String>();
        imagesByBucket = new HashMap<String, ArrayList<ImageItem>>();

        String[] projection = new String[]{MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.BUCKET_ID,
                MediaStore.Images.ImageColumns.DATE_TAKEN};
        // Sorting by DATE_TAKEN descending makes the first row the newest image, so its bucket
        // becomes currentBucketId and bucketIds follow the order of each bucket's newest image.
        Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");

        // On an empty result, bucketIds and imagesByBucket stay empty and currentBucketId keeps
        // its previous value.
        if (cur.moveToFirst()) {
            String bucket;
            String bucketId;
            int bucketColumn = cur.getColumnIndex(
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME);

            int bucketIdColumn = cur.getColumnIndex(
                    MediaStore.Images.Media.BUCKET_ID);
            currentBucketId = cur.getString(bucketIdColumn);
            do {
                final ImageItem image = new ImageItem();
                image.path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                // Only a lowercase ".gif" suffix is skipped; other suffix cases are kept as
                // images.
                boolean isGif = image.path.endsWith(".gif");

                if (!isGif) {
                    bucket = cur.getString(bucketColumn);
                    bucketId = cur.getString(bucketIdColumn);

                    // A linear contains check keeps each bucket id listed once, in first-seen
                    // order.
                    if (!bucketIds.contains(bucketId)) {
                        bucketIds.add(bucketId);
                    }

                    ArrayList<ImageItem> list = imagesByBucket.get(bucketId);
                    if (null == list) {
                        list = new ArrayList<ImageItem>();
                    }
                    image.bucketName=bucket;
                    list.add(image);
                    imagesByBucket.put(bucketId, list);
                }

            } while (cur.moveToNext());
        }
    }

    /**
     * An unknown bucket yields a new empty list that is not stored, so adding to it never changes
     * imagesByBucket.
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
        boolean loader = false;
        // Below M, storage permission is granted at install, so buckets always load there; on M
        // and above they load only when the permission is already held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            loader = checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        }

        if (!loader){
            loadImageBuckets();
        }

        // An unsupported CPU type is caught here so application startup continues without the
        // native library.
        try {
            loadNativeLibrary();
        } catch (c.h.a.h.a_2 e) {
        }

        // image loader configuration, built field by field
        Context applicationContext = getApplicationContext();
        e_2.b_2 builder = new e_2.b_2(applicationContext);
        if (builder.g_2 != null || builder.h != null) {
            c_2.e("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        // NORM_PRIORITY is 5, so loader threads run at priority 3.
        builder.l = Thread.NORM_PRIORITY - 2;
        builder.m = true;
        c.e.a.a.a.c.c_2 fileNameGenerator = new c.e.a.a.a.c.c_2();
        if (builder.s != null) {
            c_2.e("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
        }
        builder.t = fileNameGenerator;
        if (builder.s != null) {
            c_2.e("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
        }
        // 50 * 1024 * 1024 = 52,428,800 bytes, which later selects the size-limited disk cache.
        builder.p = 50 * 1024 * 1024; // 50 Mb
        g processingOrder = g.LIFO;
        if (builder.g_2 != null || builder.h != null) {
            c_2.e("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
        }
        builder.n = processingOrder;
        builder.x = true;

        // fill in defaults for everything not set above
        if (builder.g_2 == null) {
            builder.g_2 = c.e.a.b.a_2.b(builder.k, builder.l, processingOrder);
        } else {
            builder.i = true;
        }
        if (builder.h == null) {
            builder.h = c.e.a.b.a_2.b(builder.k, builder.l, builder.n);
        } else {
            builder.j = true;
        }
        if (builder.s == null) {
            if (builder.t == null) {
                builder.t = new c.e.a.a.a.c.b_2();
            }
            Context context = builder.a;
            c.e.a.a.a.c.a_2 nameGenerator = builder.t;
            long cacheSize = builder.p;
            int fileCount = builder.q;
            File cacheDir = c.e.a.b.a_2.d(context, false);
            // When the "uil-images" subfolder cannot be created, the parent cache directory is
            // used instead.
            File reserveDir = new File(cacheDir, "uil-images");
            if (!reserveDir.exists() && !reserveDir.mkdir()) {
                reserveDir = cacheDir;
            }
            c.e.a.a.a.a_2 diskCache = null;
            // Because p is set above, this branch runs, and an IOException falls back to the cache
            // built below without size or count limits.
            if (cacheSize > 0L || fileCount > 0) {
                File baseDir = c.e.a.b.a_2.d(context, true);
                File imagesDir = new File(baseDir, "uil-images");
                File targetDir = !imagesDir.exists() && !imagesDir.mkdir() ? baseDir : imagesDir;
                try {
                    diskCache = new c.e.a.a.a.b.c.b_2(targetDir, reserveDir, nameGenerator, cacheSize, fileCount);
                } catch (IOException e) {
                    c_2.c(e);
                }
            }
            if (diskCache == null) {
                File baseDir = c.e.a.b.a_2.d(context, true);
                diskCache = new c.e.a.a.a.b.b_2(baseDir, reserveDir, nameGenerator);
            }
            builder.s = diskCache;
        }
        if (builder.r == null) {
            Context context = builder.a;
            int memoryCacheSize = builder.o;
            if (memoryCacheSize == 0) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                int memoryClass = activityManager.getMemoryClass();
                boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
                // One eighth of the heap class in bytes, e.g. a 64 MB class gives 64 * 1048576 / 8
                // = 8,388,608 bytes; used only when o was left at 0.
                memoryCacheSize = (largeHeap ? activityManager.getLargeMemoryClass() : memoryClass) * 1048576 / 8;
            }
            builder.r = new c.e.a.a.b.b.b_2(memoryCacheSize);
        }
        // m was set true above, so the memory cache is always wrapped here.
        if (builder.m) {
            builder.r = new c.e.a.a.b.b.a_2(builder.r, new c.e.a.c.d_2());
        }
        if (builder.u == null) {
            Context context = builder.a;
            builder.u = new c.e.a.b.p.a_2(context);
        }
        if (builder.v == null) {
            boolean writeLogs = builder.x;
            builder.v = new c.e.a.b.n.a_2(writeLogs);
        }
        if (builder.w == null) {
            builder.w = new c.e.a.b.c_2.b_2().a();
        }
        e_2 imageLoaderConfiguration = new e_2(builder, null);

        c.e.a.b.d_2 imageLoader = c.e.a.b.d_2.c();
        // The configuration is applied only once per process; a later call just logs and keeps the
        // first configuration.
        synchronized (imageLoader) {
            if (imageLoader.a == null) {
                c_2.a("Initialize ImageLoader with configuration");
                imageLoader.b = new c.e.a.b.g(imageLoaderConfiguration);
                imageLoader.a = imageLoaderConfiguration;
            } else {
                c_2.e("Try to initialize ImageLoader which had already been initialized before. To re-init ImageLoader with new configuration call ImageLoader.destroy() at first.");
            }
        }

    }

    //check service is running
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matching is by class name only. From Android O this call returns only the caller's own
        // services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    public final void loadNativeLibrary() throws c.h.a.h.a_2 {
        if (c.h.a.b_2.d == null) {
            c.h.a.b_2.d = new c.h.a.b_2(this);
        }
        c.h.a.b_2 nativeLoader = c.h.a.b_2.d;
        LibraryLoadHandler handler = new LibraryLoadHandler();

        String abi = null;
        c.e.a.b.a_2.g();
        // binary variant by CPU architecture
        switch (c.e.a.b.a_2.g().ordinal()) {
            // Any ordinal other than 0 to 2 leaves abi null and is rejected by the empty check
            // below.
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

        if (TextUtils.isEmpty(abi)) {
            throw new c.h.a.h.a_2("Device not supported");
        }

        nativeLoader.b = new d_2(nativeLoader.a, abi, handler);
        nativeLoader.b.execute(new Void[0]);
    }

    public String getCurrentTheme() {
        SharedPreferences pref = getSharedPreferences("theme", Context.MODE_PRIVATE);
        // Falls back to Shine's name when no theme has been saved.
        return pref.getString("current_theme", Theme.Shine.toString());
    }

    public void removeImage(int index) {
        // Indices at or beyond the size are ignored; a negative index reaches remove and throws
        // IndexOutOfBoundsException.
        if (index < selectedImages.size()) {
            ImageItem image = selectedImages.remove(index);
            image.selectedCount--;
        }
    }

    public void setTask(AlbumTask task) {
        // A new task clears ready, so readiness has to be set again for that task.
        ready = false;
        this.task = task;
    }

    public class LibraryLoadHandler implements c.h.a.c_2 {}
}
