/*
 * Robolectric tests for the album flow against a stub media store registered under the "media"
 * authority. setUp writes real 40×30 JPEG files into bucket folders on external storage, with
 * chosen modification times that fix the expected ordering. open() walks the real path: it grants
 * storage permissions, clicks the start button on ACt_SPlash and builds Act_SLash from the intent
 * that was started. The tests then check bucket and photo order, selection limits, navigation and
 * reloading.
 */
package com.fensalix.navratri.photo.to.video.maker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;

import app.photo.album.data.model.ImageItem;
import com.velsavel.lib.album.MyApplication;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.media.MediaStoreProvider;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    MyApplication app;

    /**
     * Writes a 40×30 JPEG into a folder named after the bucket. Files named .gif or .GIF are still
     * JPEG data, so only the name decides how the loader treats them.
     */
    static File photo(String bucket, String name, long time) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), bucket + "/" + name);
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
        f.setLastModified(time);
        return f;
    }

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        app = MyApplication.instance;
        // Cleared so each test can show whether opening the album loaded the buckets again.
        MyApplication.loaded = false;
        // Sets no active network, so the app runs as if offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Times from newest to oldest: b (3000000), c, d, a, e. Gifs holds only d.gif, which the
        // loader skips, so New and Old are the only buckets expected.
        photo("Old", "a.jpg", 1000000);
        photo("New", "b.jpg", 3000000);
        photo("New", "c.jpg", 2000000);
        photo("New", "e.GIF", 500000);
        photo("Gifs", "d.gif", 1500000);
    }

    /**
     * Permissions must be granted before the splash activity is set up, or the start click would
     * not lead to the album.
     */
    Act_SLash open() {
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        ACt_SPlash start = Robolectric.buildActivity(ACt_SPlash.class).setup().get();
        start.findViewById(R.id.pcpe_start).performClick();
        return Robolectric.buildActivity(Act_SLash.class, shadowOf(start).getNextStartedActivity()).setup().get();
    }

    static String bucket(Act_SLash a, int i) {
        return (String) a.bucketList.getAdapter().getItem(i);
    }

    static String name(Act_SLash a, int i) {
        return new File(((ImageItem) a.grid.getAdapter().getItem(i)).path).getName();
    }

    @Test
    public void openShowsBucketsAndPhotosThroughLoader() throws Exception {
        Act_SLash a = open();
        assertTrue(MyApplication.loaded);
        assertEquals(2, a.bucketList.getAdapter().getCount());
        assertEquals("New", bucket(a, 0));
        assertEquals("Old", bucket(a, 1));
        assertEquals("b.jpg", name(a, 0));
        // Waits up to 100 rounds of 50 ms for the image loader to put a 40-pixel-wide bitmap into
        // the first cell. Each round idles the main looper so the loader's posted result is
        // applied.
        ImageView image = a.grid.getChildAt(0).findViewById(R.id.album_image);
        for (int i = 0; i < 100 && !(image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void chooseBucketReplacesGrid() {
        Act_SLash a = open();
        // Position 1 is the Old bucket, whose only photo is a.jpg.
        a.bucketList.performItemClick(null, 1, 1);
        assertEquals(1, a.grid.getAdapter().getCount());
        assertEquals("a.jpg", name(a, 0));
    }

    @Test
    public void pickUpToLimitAndUnpick() {
        Act_SLash a = open();
        // With a limit of 2, the third click is refused with a toast. Clicking b again removes it
        // and resets its count to 0.
        app.limit = 2;
        ImageItem b = (ImageItem) a.grid.getAdapter().getItem(0);
        for (int i = 0; i < 3; i++) {
            a.grid.performItemClick(null, i, i);
        }
        assertEquals(2, app.selectedImages.size());
        assertSame(b, app.selectedImages.get(0));
        assertEquals(1, b.selectedCount);
        assertEquals(a.getString(R.string.album_limit, 2), ShadowToast.getTextOfLatestToast());
        a.grid.performItemClick(null, 0, 0);
        assertEquals(1, app.selectedImages.size());
        assertFalse(app.selectedImages.contains(b));
        assertEquals(0, b.selectedCount);
    }

    @Test
    public void nextNeedsAPhoto() {
        Act_SLash a = open();
        // With nothing selected, Next only shows a toast and the screen stays. After one photo is
        // picked, it opens PCPE_Act_3.
        a.findViewById(R.id.album_next).performClick();
        assertEquals(a.getString(R.string.album_pick_one), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        a.grid.performItemClick(null, 0, 0);
        a.findViewById(R.id.album_next).performClick();
        assertEquals(PCPE_Act_3.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFromMyVideosReloadsAlbum() throws Exception {
        open();
        for (int i = 0; i < 2; i++) {
            // Each round adds a bucket newer than all the others (4000000+i), so it heads the list
            // only if the album was loaded again. Round 0 leaves by Back and round 1 by clicking
            // the empty view.
            photo("Fresh" + i, "f.jpg", 4000000 + i);
            PCPE_Act_2 videos = Robolectric.buildActivity(PCPE_Act_2.class).setup().get();
            if (i == 0) {
                videos.onBackPressed();
            } else {
                videos.findViewById(R.id.pcpe_empty).performClick();
            }
            Act_SLash a = Robolectric.buildActivity(Act_SLash.class, shadowOf(videos).getNextStartedActivity()).setup().get();
            assertEquals("Fresh" + i, bucket(a, 0));
            assertEquals("f.jpg", name(a, 0));
        }
    }

    /** The media store, keeping the last cursor it gave out. */
    public static class TrackedMediaStore extends MediaStoreProvider {
        /**
         * Assigned inside the synchronized query, so the test can check afterwards whether the
         * loader closed the cursor.
         */
        static Cursor last;

        @Override
        public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return last = super.query(uri, projection, selection, args, order);
        }
    }

    @Test
    public void bucketsNewestFirstLowercaseGifSkippedCursorClosed() {
        // Registers the tracking provider under the same authority, in place of the one from
        // setUp, before loading directly.
        Robolectric.setupContentProvider(TrackedMediaStore.class, "media");
        app.loadImageBuckets();
        assertTrue(TrackedMediaStore.last.isClosed());
        ArrayList<String> names = new ArrayList<>();
        for (String id : app.bucketIds) {
            for (ImageItem image : app.getImagesInBucket(id)) {
                names.add(image.bucketName + "/" + new File(image.path).getName());
            }
        }
        // Buckets and the photos within them come newest first (b 3000000, c 2000000, e 500000).
        // Lowercase .gif is dropped but uppercase .GIF is kept, and the first bucket becomes the
        // current one.
        assertEquals("[New/b.jpg, New/c.jpg, New/e.GIF, Old/a.jpg]", names.toString());
        assertEquals(app.bucketIds.get(0), app.currentBucketId);
    }
}
