/*
 * Tests the start screen ACt_SPlash and the exit grid PCPE_AdnetworkE under Robolectric. Before
 * each test an AppListServer serves stubs/applist and its URL is published in the adserver.url
 * property, which is cleared afterwards. Tests press buttons or back, or answer permission
 * requests by hand, then read the next started intent, the latest dialog or toast and the grids'
 * adapters. Offline is simulated by clearing the active network info, and waitFor pumps the looper
 * until background results arrive.
 */
package com.fensalix.navratri.photo.to.video.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.audio.seek.AppGlobals;
import c.d.b.a.e.a.w4;
import com.ads.utils.AppLists;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.velsavel.adsnetwork.PCPE_AdnetworkE;
import com.velsavel.lib.album.MyApplication;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stub.applist.AppListServer;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private AppListServer server;

    @Before
    public void serveAppList() throws Exception {
        server = new AppListServer(new File("stubs/applist"));
        System.setProperty("adserver.url", server.baseUrl);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("adserver.url");
    }

    /**
     * Asserts the condition after at most 500 rounds of idling and 20 ms sleeps, about ten
     * seconds, so a timeout fails the test.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static ACt_SPlash open() {
        return Robolectric.buildActivity(ACt_SPlash.class).setup().get();
    }

    private static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk the started
     * intents in order.
     */
    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startOpensAlbumOnlyWithStoragePermission() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ACt_SPlash start = open();
        start.findViewById(R.id.pcpe_start).performClick();
        assertEquals(Act_SLash.class.getName(), next(start).getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void startWithoutPermissionRequestsItAndADenialShowsTheDialog() {
        ACt_SPlash start = open();
        start.findViewById(R.id.pcpe_start).performClick();
        // Without the grant, request code 123 is used and the request itself shows up as the next
        // started intent, with the screen left open.
        assertEquals(123, shadowOf(start).getLastRequestedPermission().requestCode);
        assertEquals("Please First Get Permisssion....", ShadowToast.getTextOfLatestToast());
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(start).getAction());
        assertFalse(start.isFinishing());
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // A first denial shows a dialog whose donepermiions button opens this app's settings page
        // through a package: URI.
        start.onRequestPermissionsResult(123, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, denied);
        ShadowDialog.getLatestDialog().findViewById(R.id.donepermiions).performClick();
        Intent settings = next(start);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + start.getPackageName(), settings.getDataString());
        // A second denial shows the dialog again, and its okaypermuiois button dismisses it.
        start.onRequestPermissionsResult(123, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, denied);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.okaypermuiois).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void moreAppsRateAndShareSendTheirIntents() {
        ACt_SPlash start = open();
        start.findViewById(R.id.pcpe_moreapps).performClick();
        assertEquals("market://search?q=pub:Sample+Studio", next(start).getDataString());
        start.findViewById(R.id.pcpe_rateme).performClick();
        assertEquals("market://details?id=" + start.getPackageName(), next(start).getDataString());
        start.findViewById(R.id.pcpe_shareapp).performClick();
        Intent share = next(start);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + start.getPackageName()));
    }

    @Test
    public void onlineGridComesFromTheAppListServer() throws Exception {
        ACt_SPlash start = open();
        waitFor(() -> start.gridAdapter != null);
        // The stub list serves three entries for this screen.
        assertEquals(3, start.gridAdapter.getCount());
        // This app's own entry gets the bare store link and no icon.
        assertEquals("market://details?id=", AppLists.startLinks.get(1));
        assertEquals("", AppLists.startIcons.get(1));
        View cell = start.gridAdapter.getView(0, null, start.gridView);
        ImageView icon = cell.findViewById(R.id.img_appicon);
        // The icon loads asynchronously, so the test waits until a 64-pixel-wide bitmap has
        // replaced it.
        waitFor(() -> icon.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 64);
        cell.performClick();
        assertEquals("market://details?id=com.example.slideshow", next(start).getDataString());
    }

    @Test
    public void unreachableServerOrForeignBodyLeavesTheGridEmpty() throws Exception {
        // With the server stopped, the adapter is still created, only with no entries.
        server.stop();
        ACt_SPlash start = open();
        waitFor(() -> start.gridAdapter != null);
        assertEquals(0, start.gridAdapter.getCount());
        // A reachable server whose start.html holds no list must also give an empty grid.
        File root = Files.createTempDirectory("applist").toFile();
        Files.write(new File(root, "start.html").toPath(), "<html>no list</html>".getBytes());
        server = new AppListServer(root);
        // Each server has its own base URL, so the replacement's must be published again.
        System.setProperty("adserver.url", server.baseUrl);
        ACt_SPlash again = open();
        waitFor(() -> again.gridAdapter != null);
        assertEquals(0, again.gridAdapter.getCount());
    }

    @Test
    public void offlineHidesGridAndLabel() {
        goOffline();
        ACt_SPlash start = open();
        assertEquals(View.GONE, start.gridView.getVisibility());
        assertEquals(View.GONE, start.adsByLabel.getVisibility());
        assertEquals("Please Cheack Your Internet Connection !!!", ShadowToast.getTextOfLatestToast());
        // Offline, the ad container is collapsed to zero height.
        assertEquals(0, start.findViewById(R.id.relAds).getLayoutParams().height);
    }

    @Test
    public void backOnlineOpensTheExitGrid() throws Exception {
        ACt_SPlash start = open();
        // Online, back closes the start screen and starts the exit grid, whose intent feeds a new
        // PCPE_AdnetworkE.
        start.onBackPressed();
        assertTrue(start.isFinishing());
        Intent exit = next(start);
        PCPE_AdnetworkE grid = Robolectric.buildActivity(PCPE_AdnetworkE.class, exit).setup().get();
        waitFor(() -> grid.gridAdapter != null);
        assertEquals(4, grid.gridAdapter.getCount());
        assertEquals("market://details?id=", AppLists.exitLinks.get(2));
        View cell = grid.gridAdapter.getView(3, null, grid.gridView);
        assertTrue(AppGlobals.screenWidth > 0);
        // Icon width is the screen width divided by 3.3 and truncated; a width of 330 gives 100.
        assertEquals((int) (AppGlobals.screenWidth / 3.3), cell.findViewById(R.id.img_appicon).getLayoutParams().width);
        cell.performClick();
        assertEquals("market://details?id=com.example.editor", next(grid).getDataString());
        grid.findViewById(R.id.btn_ad_back).performClick();
        assertEquals(ACt_SPlash.class.getName(), next(grid).getComponent().getClassName());
        assertTrue(grid.isFinishing());
        // The close button is tried on a new instance because the first one is already finishing.
        PCPE_AdnetworkE other = Robolectric.buildActivity(PCPE_AdnetworkE.class, exit).setup().get();
        other.findViewById(R.id.btn_ad_close).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void backOfflineAsksBeforeExiting() {
        goOffline();
        ACt_SPlash start = open();
        NotificationManager notifications = (NotificationManager) start.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each round resets showAd and posts notification 1001, so the asserts show that the
        // dialog set and cancelled them again.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            MyApplication.showAd = false;
            notifications.notify(1001, new Notification());
            start.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(MyApplication.showAd);
            assertNull(shadowOf(notifications).getNotification(1001));
            assertFalse(dialog.isShowing());
            // Either answer sets showAd, removes the notification and dismisses the dialog, but
            // only the positive one closes the screen.
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, start.isFinishing());
        }
    }

    @Test
    public void nativeAdIsDrawnWithPresentAndMissingAssets() {
        ACt_SPlash start = open();
        FrameLayout placeholder = start.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView shown = (UnifiedNativeAdView) placeholder.getChildAt(0);
        assertEquals("Ad", ((TextView) shown.getHeadlineView()).getText().toString());
        for (View asset : new View[]{shown.getBodyView(), shown.getIconView(), shown.getPriceView(), shown.getStoreView(), shown.getStarRatingView(), shown.getAdvertiserView(), shown.getCallToActionView()}) {
            assertEquals(View.VISIBLE, asset.getVisibility());
        }
        w4 first = (w4) start.nativeAd;
        w4 bare = new w4();
        bare.body = bare.callToAction = bare.price = bare.store = bare.advertiser = null;
        bare.starRating = null;
        bare.c_4 = null;
        c.d.b.a.a.d_2.next = bare;
        // The next load must destroy the first ad and keep a single view in the placeholder,
        // hiding the icon with GONE and the other six assets with INVISIBLE.
        start.loadNativeAd();
        assertTrue(first.destroyed);
        assertEquals(1, placeholder.getChildCount());
        UnifiedNativeAdView plain = (UnifiedNativeAdView) placeholder.getChildAt(0);
        assertEquals(View.GONE, plain.getIconView().getVisibility());
        for (View asset : new View[]{plain.getBodyView(), plain.getPriceView(), plain.getStoreView(), plain.getStarRatingView(), plain.getAdvertiserView(), plain.getCallToActionView()}) {
            assertEquals(View.INVISIBLE, asset.getVisibility());
        }
    }
}
