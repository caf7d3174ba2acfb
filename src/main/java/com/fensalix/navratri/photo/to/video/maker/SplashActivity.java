/*
 * Shows a full-screen splash, stores the app name, display size and density in AppGlobals, and
 * starts an interstitial load. Each resume schedules a move to ACt_SPlash after 2000 ms. Pausing
 * or destroying removes that pending move, so it fires only if the splash stays in front for the
 * whole delay. After starting the next screen it finishes itself and calls f() on interstitialAd
 * when a() returns true.
 */
package com.fensalix.navratri.photo.to.video.maker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;

import app.album.state.LaunchState;
import app.audio.seek.AppGlobals;

import c.d.b.a.a.c_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.k;

public class SplashActivity extends Activity {

    public Handler handler;
    public k interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        AppGlobals.appName = getResources().getString(R.string.app_name);

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        AppGlobals.screenWidth = size.x;
        AppGlobals.screenHeight = size.y;

        AppGlobals.density = getResources().getDisplayMetrics().density;

        interstitialAd = new k(this);

        // Set the interstitial ad unit id
        interstitialAd.d(getString(R.string.interstial_ads));
        interstitialAd.c(new c_2() {

            @Override
            public void b() {

            }
        });

        // The request, with builder field o set to 1, is loaded only when a() returns false.
        if (!interstitialAd.a()) {
            e_2.a_2 builder = new e_2.a_2();
            builder.a.o = 1;
            e_2 request = builder.b();

            // Load this request into the interstitial
            interstitialAd.b(request);
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // Leaving early cancels the pending move; the next onResume creates a new handler and
        // posts it again.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(
                        SplashActivity.this,
                        ACt_SPlash.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // This second setFlags replaces the first, so only FLAG_ACTIVITY_CLEAR_TOP ends up
                // set.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The flag is set before startActivity so the next screen can read it as soon as
                // it starts.
                LaunchState.fromSplash = true;
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();

                if (interstitialAd != null && interstitialAd.a()) {
                    interstitialAd.f();
                }
            }
        }, 2000);
        super.onResume();
    }
}
