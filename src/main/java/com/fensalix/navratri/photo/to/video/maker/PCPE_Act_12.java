/*
 * Shows progress while a video is made and then moves on to PCPE_Act_5. Between onResume and
 * onStop the activity is stored as myApplication.loader, and as a ProgressListener its onProgress
 * calls update the circular loader, the download view and the percentage text. onVideoCreated
 * records the path in shareText, then either shows interstitialAd or calls onAdClosed directly.
 * Both routes end in openNextScreen, which starts the next screen with shareText and finishes this
 * one. When the network is available at creation, a native ad is also requested and inflated into
 * the fl_adplaceholder frame.
 */
package com.fensalix.navratri.photo.to.video.maker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import c.d.b.a.a.d_2;
import c.d.b.a.a.e_2;
import c.d.b.a.a.k;
import c.d.b.a.a.p;
import c.d.b.a.a.r;
import c.d.b.a.a.s;
import c.d.b.a.a.u.j;
import c.d.b.a.e.a.cl2;
import c.d.b.a.e.a.fb;
import c.d.b.a.e.a.g5;
import c.d.b.a.e.a.ik2;
import c.d.b.a.e.a.il2;
import c.d.b.a.e.a.l2;
import c.d.b.a.e.a.nl2;
import c.d.b.a.e.a.w4;
import c.d.b.a.e.a.yl2;
import app.audio.seek.NetworkUtils;
import app.audio.seek.ActivityTaskBase;
import app.audio.seek.AdsInitListener;
import app.video.album.core.ProgressListener;
import app.video.album.core.util.TransitionUtils;
import common.SdkHelper;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.velsavel.lib.album.MyApplication;
import com.velsavel.lib.album.service.CreateVideoService;
import com.velsavel.lib.album.view.CircularFillableLoaders;
import com.velsavel.lib.album.view.FreshDownloadView;

public class PCPE_Act_12 extends AppCompatActivity implements ProgressListener {
    public MyApplication myApplication;
    /**
     * Path of the finished video. It is null until onVideoCreated sets it, which happens before
     * either route reaches openNextScreen, and it is passed on there as EXTRA_TEXT.
     */
    public String shareText;
    /**
     * Newest loaded native ad. The previous one gets a() before it is replaced, and the current
     * one gets a() again in onDestroy.
     */
    public j nativeAd;
    public k interstitialAd;
    public CircularFillableLoaders progressLoader;
    public FreshDownloadView downloadView;
    public TextView progressText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcpe_act_file_8);
        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        myApplication = MyApplication.instance;
        // Exceptions from the network check or the ad setup are swallowed, so creation continues
        // with the ad area as laid out.
        try {
            RelativeLayout relAds = findViewById(R.id.relAds);
            if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
                p.a_2 builder = SdkHelper.getRequestConfiguration().a();
                builder.b(1);
                SdkHelper.setRequestConfiguration(builder.a());
                SdkHelper.initialize(this, new AdsInitListener(this));
                loadNativeAd();
            } else {
                // Offline, no native ad is requested and the relAds container is squeezed to zero
                // height so it takes no space.
                relAds.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }
        // The interstitial is set up on every creation, whatever the network state. Within this
        // class, openNextScreen is reached through this listener's b() callback, or straight from
        // onVideoCreated when no interstitial has loaded.
        interstitialAd = new k(this);
        interstitialAd.d(getString(R.string.interstial_ads));
        interstitialAd.b(new e_2.a_2().b());
        interstitialAd.c(new InterstitialListener()
        );

        downloadView = findViewById(R.id.pcpe_fresh_download);
        progressLoader = findViewById(R.id.pcpe_circular_progress);
        progressText = findViewById(R.id.pcpe_txt_progress);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on each resume and cleared in onStop, so myApplication.loader points at this
        // activity only while it is in the foreground.
        myApplication.loader = this;
    }

    @Override
    public void onStop() {
        super.onStop();
        myApplication.loader = null;

        // If CreateVideoService is still running when the activity stops, it finishes rather than
        // staying in the back stack. Once the service has ended, it stays.
        if (MyApplication.isServiceRunning(this, CreateVideoService.class)) {
            finish();
        }
    }

    /**
     * Starts PCPE_Act_5 with NEW_TASK plus CLEAR_TOP and passes shareText as EXTRA_TEXT. shareText
     * is set in onVideoCreated. This activity then finishes, so it cannot be
     * returned to.
     */
    public final void openNextScreen() {
        Intent intent = new Intent(PCPE_Act_12.this, PCPE_Act_5.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(Intent.EXTRA_TEXT, shareText);
        TransitionUtils.startActivity(progressLoader, intent);
        finish();
        // finish() only requests the teardown and does not leave the method, so
        // VideoSession.clear() still runs here, after the next screen has been started.
        VideoSession.clear();
    }




    /**
     * Builds a loader for the NativeAdvance_Video unit, registers the loaded-ad callback, video
     * options and a failure callback, then sends one request. Each builder step that throws
     * RemoteException is logged and skipped, so the steps after it still run. Within this class it
     * is called only from onCreate, when the network is available.
     */
    public final void loadNativeAd() {
        String adUnitId = getResources().getString(R.string.NativeAdvance_Video);
        SdkHelper.checkNotNull(this, "context cannot be null");
        cl2 adManagerCreator = nl2.j.b;
        fb adapterCreator = new fb();
        d_2 adLoader = null;
        if (adManagerCreator == null) {
            throw null;
        }
        yl2 adLoaderBuilder = (yl2) new il2(adManagerCreator, this, adUnitId, adapterCreator).b(this, false);
        j.a_2 adLoadedListener = new j.a_2() {
            @SuppressLint({"InflateParams"})
            @Override
            public void a(j nativeAd1) {
                // The earlier ad gets a(), the same call onDestroy makes, before the field is
                // replaced, so only the newest ad is held.
                if (nativeAd != null) {
                    nativeAd.a();
                }
                nativeAd = nativeAd1;
                final FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // Inflated with a null parent because it is attached to frameLayout only after
                // every asset view has been filled in.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_275, null);
                adView.setMediaView(adView.findViewById(R.id.ad_media));
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                adView.setBodyView(adView.findViewById(R.id.ad_body));
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                adView.setPriceView(adView.findViewById(R.id.ad_price));
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                adView.setStoreView(adView.findViewById(R.id.ad_store));
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                ((TextView) adView.getHeadlineView()).setText(nativeAd1.e());
                // Each optional asset follows the same rule: a null value hides its view,
                // otherwise the text or image is set and the view shown. INVISIBLE keeps the
                // layout space; only the icon uses GONE, which frees it.
                if (nativeAd1.c() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getBodyView()).setText(nativeAd1.c());
                }
                if (nativeAd1.d() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) adView.getCallToActionView()).setText(nativeAd1.d());
                }
                // The icon is read from field c_4 after a cast to w4, so this line throws
                // ClassCastException if the loaded object is not a w4. A null c_4 means there is
                // no icon.
                w4 nativeAdImpl = (w4) nativeAd1;
                if (nativeAdImpl.c_4 == null) {
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c_4.b);
                    adView.getIconView().setVisibility(View.VISIBLE);
                }
                if (nativeAd1.f() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getPriceView()).setText(nativeAd1.f());
                }

                if (nativeAd1.h() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) adView.getStoreView()).setText(nativeAd1.h());
                }

                if (nativeAd1.g() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) adView.getStarRatingView()).setRating(nativeAd1.g().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }
                if (nativeAd1.b() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) adView.getAdvertiserView()).setText(nativeAd1.b());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }
                // setNativeAd comes after every asset view is registered and filled.
                adView.setNativeAd(nativeAd1);
                r videoController = nativeAd1.i();
                if (videoController.a()) {
                    videoController.b(new ActivityTaskBase(PCPE_Act_12.this));
                }
                // The placeholder is emptied first, so a later load replaces the old ad view
                // instead of stacking a second one beside it.
                frameLayout.removeAllViews();
                frameLayout.addView(adView);
            }
        };
        try {
            adLoaderBuilder.y1(new g5(adLoadedListener));
        } catch (RemoteException e) {
            c.d.b.a.b.l.d_2.e2("Failed to add google native ad listener", e);
        }

        s.a_2 videoOptionsBuilder = new s.a_2();
        videoOptionsBuilder.a = true;
        s videoOptions = videoOptionsBuilder.a();
        c.d.b.a.a.u.c_2.a_2 adOptionsBuilder = new c.d.b.a.a.u.c_2.a_2();
        adOptionsBuilder.e = videoOptions;
        c.d.b.a.a.u.c_2 adOptions = adOptionsBuilder.a();
        try {
            adLoaderBuilder.V2(new l2(adOptions));
        } catch (RemoteException e) {
            c.d.b.a.b.l.d_2.e2("Failed to specify native ad options", e);
        }

        // The failure callback ignores errorCode. On failure the placeholder keeps whatever it
        // already showed.
        c.d.b.a.a.c_2 adListener = new c.d.b.a.a.c_2() {
            @Override
            public void c(int errorCode) {
            }
        };
        try {
            adLoaderBuilder.d2(new ik2(adListener));
        } catch (RemoteException e) {
            c.d.b.a.b.l.d_2.e2("Failed to set AdListener.", e);
        }

        try {
            adLoader = new d_2(this, adLoaderBuilder.I3());
        } catch (RemoteException e) {
            c.d.b.a.b.l.d_2.a2("Failed to build AdLoader.", e);
        }

        e_2 adRequest = new e_2.a_2().b();
        adLoader.a(adRequest);
    }


    /**
     * Shared by InterstitialListener.b() and the no-interstitial branch of onVideoCreated; both go
     * straight to openNextScreen.
     */
    public static void onAdClosed(PCPE_Act_12 act) {
        act.openNextScreen();
    }

    @Override
    public void onProgress(int percent) {
        // percent reaches both progress views unchanged and is also formatted into the
        // making_progress string, e.g. 42 fills that string's placeholder with 42.
        progressLoader.setProgress(percent);
        downloadView.setProgress(percent);
        progressText.setText(getString(R.string.making_progress, percent));
    }

    /** The video is at path: show the interstitial when one has loaded, else go on at once. */
    @Override
    public void onVideoCreated(String path) {
        // Forces the views to 100 before moving on, in case the last reported percent was lower.
        onProgress(100);
        shareText = path;
        // If a() returns true, f() is called and navigation waits for InterstitialListener.b(). If
        // it returns false, the activity moves on at once.
        if (interstitialAd.a()) {
            interstitialAd.f();
        } else {
            onAdClosed(this);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public View onCreateView(String s, Context context, AttributeSet attributeSet) {
        return super.onCreateView(s, context, attributeSet);
    }

    @Override
    public View onCreateView(View view, String s, Context context, AttributeSet attributeSet) {
        return super.onCreateView(view, s, context, attributeSet);
    }

    @Override
    public void onDestroy() {
        // The current native ad gets a() before teardown, the same call made when an ad is
        // replaced.
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }


    /**
     * Only b() is overridden. When it fires, the activity moves on through onAdClosed; the other
     * callbacks keep the superclass behaviour.
     */
    public class InterstitialListener extends c.d.b.a.a.c_2 {
        @Override
        public void b() {
            onAdClosed(PCPE_Act_12.this);
        }
    }
}
