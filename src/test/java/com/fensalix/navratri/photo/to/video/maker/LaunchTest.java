/*
 * Robolectric tests of app start and the splash delay: ShadowLooper moves the paused main-looper
 * clock in steps to check that the splash screen opens ACt_SPlash only after two seconds of being
 * in front. Pausing cancels the wait, and resuming starts it again from zero.
 */
package com.fensalix.navratri.photo.to.video.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.album.state.LaunchState;
import app.audio.seek.AppGlobals;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launchStoresDisplayValuesAndOpensStartScreenAfterTwoSeconds() {
        // MyApplication.onCreate ran whole: image loader configured, FFmpeg load task started.
        assertTrue(ImageLoader.getInstance().isInited());
        // Field b of the shared b_2 instance is already set just from the application starting.
        assertNotNull(c.h.a.b_2.d.b);
        // Reset first, so that the last assertion proves the splash screen set it to true.
        LaunchState.fromSplash = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("Photo Video Maker", AppGlobals.appName);
        assertTrue(AppGlobals.screenWidth > 0 && AppGlobals.screenHeight > 0 && AppGlobals.density > 0);
        assertTrue(splash.interstitialAd.a());
        // setup() itself moves the clock a little, so the checks leave 200 ms either side.
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
        // About 1.8 seconds in, nothing has been started yet. The next 200 ms reaches 2 seconds,
        // when ACt_SPlash opens and the splash screen finishes.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ACt_SPlash.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(LaunchState.fromSplash);
    }

    @Test
    public void leavingWithinTwoSecondsOpensNothingAndComingBackRestartsTheWait() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // Paused at 1.5 seconds, and 3 more seconds pass, so the pending start was cancelled
        // rather than just delayed.
        controller.pause();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.resume();
        // After resuming, 1.8 seconds is still too early, which shows the wait restarted from
        // zero. The following 300 ms brings it past 2 seconds.
        ShadowLooper.idleMainLooper(1800, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertNotNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
