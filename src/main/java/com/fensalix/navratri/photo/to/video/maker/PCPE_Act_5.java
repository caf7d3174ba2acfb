/*
 * Plays back one finished video whose path arrives as the intent's text extra, lets the user pause
 * it and scrub through it, and shares it with a send intent, either to any app or to one installed
 * package. onCreate wires the video view, the seek bar and the click targets to this activity and
 * queues the file for a media scan. When the network is available it also configures the ad SDK
 * and loads a native ad into a placeholder. A handler-posted ProgressUpdater refreshes both time
 * labels and the seek bar every 100 ms while playing. The play, pause, seek and completion
 * callbacks start or cancel it, and isCompleted keeps it from rescheduling.
 */
package com.fensalix.navratri.photo.to.video.maker;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.audio.seek.AdsInitListener;
import app.audio.seek.AppGlobals;
import app.audio.seek.ActivityTaskBase;
import app.audio.seek.NetworkUtils;
import app.time.format.TimeFormatter;

import androidx.appcompat.app.AppCompatActivity;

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

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.velsavel.lib.album.view.MyVideoView;

import java.io.File;

public class PCPE_Act_5 extends AppCompatActivity implements MyVideoView.OnPlayPauseListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener
{
    /**
     * File built from videoPath in onCreate; both sharing paths resolve it to a content URI
     * through getVideoUri.
     */
    public File videofile;
    /**
     * Holds the ad shown now; a() is called on it before the field is replaced and again in
     * onDestroy.
     */
    public j nativeAd;
    /**
     * Boxed counter that starts at 0 in the constructor and grows by 100 on each ProgressUpdater
     * tick.
     */
    public Long elapsedMillis;
    public ImageView pauseImage;
    public MyVideoView myVideoView;

    /**
     * Position in milliseconds as last read by ProgressUpdater, also overwritten in
     * onStopTrackingTouch.
     */
    public int currentPosition;
    public TextView timer;
    public Handler handler;
    /**
     * Its max is set to the duration in milliseconds when the video is prepared, so progress is a
     * position in milliseconds.
     */
    public SeekBar videoSeekBar;
    public String videoPath;

    /**
     * One shared ProgressUpdater instance, so removeCallbacks with it cancels whichever tick is
     * pending.
     */
    public Runnable progressRunnable;
    /**
     * Set on completion and cleared when the user starts playback; while it is true a tick neither
     * updates anything nor reposts itself.
     */
    public boolean isCompleted;
    public TextView time;

    public PCPE_Act_5()
    {
        // The no-argument Handler binds to the thread that constructs the activity, so ticks run
        // on that thread and may touch views.
        this.handler = new Handler();
        this.progressRunnable = new ProgressUpdater();
        this.elapsedMillis = 0L;
    }


    @Override
    public void onBackPressed()
    {
        // No super call is made; this activity leaves the stack only because CLEAR_TOP removes
        // activities above an existing PCPE_Act_2, and the extra tells that screen it was reached
        // from here.
        VideoSession.clear();
        Intent intent = new Intent(this, PCPE_Act_2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXTRA_FROM_VIDEO", true);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcpe_act_file_2);
        try
        {
            RelativeLayout relativeAds = findViewById(R.id.relAds);
            // Ads are set up only with a network connection; without one the ad container is
            // collapsed to zero height, and any exception in this block is swallowed so the
            // playback setup below still runs.
            if (NetworkUtils.isNetworkAvailable(getApplicationContext()))
            {
                // The current request configuration is rebuilt with b(1) applied and stored back
                // before the SDK is initialized and the ad is requested.
                p.a_2 requestConfiguration = common.SdkHelper.getRequestConfiguration().a();
                requestConfiguration.b(1);
                common.SdkHelper.setRequestConfiguration(requestConfiguration.a());
                common.SdkHelper.initialize(this, new AdsInitListener(this));
                loadNativeAd();
            }
            else
            {
                relativeAds.getLayoutParams().height = 0;
            }
        }
        catch (Exception ignored)
        {

        }

        this.myVideoView = findViewById(R.id.pcpe_video_viewer);
        this.timer = findViewById(R.id.pcpe_txt_timer);
        this.time = findViewById(R.id.pcpe_txt_timer_end);
        this.pauseImage = findViewById(R.id.pcpe_img_pause);
        this.videoSeekBar = findViewById(R.id.pcpe_sb_video);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The path is required: without the EXTRA_TEXT extra, the File constructor throws on the
        // null path.
        videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        videofile = new File(videoPath);
        this.myVideoView.setVideoPath(videoPath);
        // Constructing MediaScanner starts the scan by itself, so the instance does not need to be
        // kept.
        new MediaScanner(getApplicationContext(), new File(videoPath));
        this.myVideoView.setOnPlayPauseListner(this);
        this.myVideoView.setOnPreparedListener(new PreparedListener());
        findViewById(R.id.pcpe_click_video).setOnClickListener(this);
        findViewById(R.id.pcpe_fb).setOnClickListener(this);
        findViewById(R.id.pcpe_whatsapp).setOnClickListener(this);
        findViewById(R.id.pcpe_instagram).setOnClickListener(this);
        findViewById(R.id.pcpe_shareall).setOnClickListener(this);
        this.myVideoView.setOnClickListener(this);
        this.pauseImage.setOnClickListener(this);
        this.videoSeekBar.setOnSeekBarChangeListener(this);
        this.myVideoView.setOnCompletionListener(new CompletionListener());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        // Ticks stop while the thumb is dragged so they do not move it under the finger.
        handler.removeCallbacks(this.progressRunnable);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        handler.removeCallbacks(this.progressRunnable);
        // Treats progress as a percent of the whole seconds of duration: progress 50 with a 20500
        // ms video gives 0.5 * 20 = 10, so currentPosition becomes 10000.
        int seconds = (int) (seekBar.getProgress() / 100.0d * (this.myVideoView.getDuration() / 1000));
        currentPosition = seconds * 1000;
        // The seek itself uses the raw progress, which is in milliseconds because the max is the
        // duration.
        myVideoView.seekTo(seekBar.getProgress());
        // Ticks resume only if the video is playing; while paused they are left stopped.
        if (this.myVideoView.isPlaying())
        {
            startProgressUpdates();
        }
    }

    /**
     * Builds a loader for the ad unit from resources, registers a callback that puts each loaded
     * ad into fl_adplaceholder, sets options and an empty error-code callback, then builds the
     * loader and requests an ad; each registration step catches RemoteException and only logs it.
     */
    public final void loadNativeAd()
    {

        String adUnitId=PCPE_Act_5.this.getResources().getString(R.string.NativeAdvance_Video);

        common.SdkHelper.checkNotNull(this, "context cannot be null");
        cl2 adClient = nl2.j.b;
        fb adapterCreator = new fb();
        yl2 loaderBuilder;
            loaderBuilder = (yl2) new il2(adClient, this, adUnitId, adapterCreator).b(this, false);


        j.a_2 listener = new j.a_2() {
            @SuppressLint("InflateParams")
            @Override
            public void a(j unifiedNativeAd) {

                // a() is called on the ad being replaced before the field points to the new one.
                if (nativeAd != null) {
                    nativeAd.a();
                }

                nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                // A fresh view is inflated for each loaded ad with no parent, filled, and then
                // swapped in, replacing any earlier ad view in the placeholder.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_188, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView);
                frameLayout.removeAllViews();
                frameLayout.addView(adView);

            }

        };

            try {
                loaderBuilder.y1(new g5(listener));
            } catch (RemoteException e) {
                c.d.b.a.b.l.d_2.e2("Failed to add google native ad listener", e);
            }

        s.a_2 optionsBuilder = new s.a_2();
        optionsBuilder.a = true;
        s options = optionsBuilder.a();
        c.d.b.a.a.u.c_2.a_2 nativeAdOptionsBuilder = new c.d.b.a.a.u.c_2.a_2();
        nativeAdOptionsBuilder.e = options;
        c.d.b.a.a.u.c_2 nativeAdOptions = nativeAdOptionsBuilder.a();

        try {
            loaderBuilder.V2(new l2(nativeAdOptions));
        } catch (RemoteException e) {
            c.d.b.a.b.l.d_2.e2("Failed to specify native ad options", e);
        }

        try {
            loaderBuilder.d2(new ik2(new c.d.b.a.a.c_2() {
                @Override
                public void c(int errorCode) {
                }
            }));
        } catch (RemoteException e3) {
            c.d.b.a.b.l.d_2.e2("Failed to set AdListener.", e3);
        }

        c.d.b.a.a.d_2 nativeAdLoader = null;
        try {
            nativeAdLoader = new c.d.b.a.a.d_2(this, loaderBuilder.I3());
        } catch (RemoteException e) {
            c.d.b.a.b.l.d_2.a2("Failed to build AdLoader.", e);
        }
        nativeAdLoader.a(new c.d.b.a.a.e_2.a_2().b());

    }


    /**
     * Binds the asset views by id and fills each one from the ad; a null body, call to action,
     * rating or advertiser becomes INVISIBLE, keeping its space, while a null icon becomes GONE.
     */
    private void populateUnifiedNativeAdView(j nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        // The icon is read through a cast to w4 and its field c_4, so the object passed in must be
        // a w4.
        if (((w4) nativeAd).c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    ((w4) nativeAd).c_4.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // setNativeAd runs after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
        r videoController = nativeAd.i();
        // ActivityTaskBase is attached to the controller from i() only when the controller's a()
        // returns true.
        if (videoController.a()) {
            videoController.b(new ActivityTaskBase(this));
        }
    }


    /**
     * Sends the video only to packageName, through a chooser limited to it, when that package is
     * installed; otherwise it shows a short toast naming appName.
     */
    @SuppressLint("ShowToast")
    public void shareToApp(String packageName, String appName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, getVideoUri(getApplicationContext(), videofile));
        share.setType("video/mp4");
        boolean is_found = false;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which is the whole install check.
            getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            is_found = true;
        } catch (PackageManager.NameNotFoundException e) {
            is_found = false;
        }
        if (is_found) {
            share.setPackage(packageName);
            startActivity(Intent.createChooser(share, "Share Video"));
            return;
        }
        Toast.makeText(getApplicationContext(), "Please Install " + appName, Toast.LENGTH_SHORT).show();
    }

    /**
     * Finds the MediaStore video row whose _data equals the file's absolute path and returns a
     * content URI ending in its _id, e.g. _id 42 becomes the last path segment "42". With no row
     * and an existing file it inserts a row and returns that URI. Otherwise it returns null.
     */
    public static Uri getVideoUri(final Context context, final File file) {
        final String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
        Uri uri = null;
        if (cursor == null || !cursor.moveToFirst()) {
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put("_data", filePath);
                uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            }
        } else {
            uri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), "" + cursor.getInt(cursor.getColumnIndex("_id")));
        }
        // The cursor is closed on both the found and the not-found path before returning.
        if (cursor != null) {
            cursor.close();
        }
        return uri;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pcpe_click_video:
            case R.id.pcpe_img_pause:
            case R.id.pcpe_video_viewer:
                // All three playback targets toggle; starting clears isCompleted, which is what
                // lets ticks run again after the video has ended.
                if (this.myVideoView.isPlaying()) {
                    this.myVideoView.pause();
                    return;
                } else {
                    this.myVideoView.start();
                    this.isCompleted = false;
                    return;
                }
            case R.id.pcpe_fb:
                shareToApp("com.facebook.katana", "Facebook");
                return;
            case R.id.pcpe_instagram:
                shareToApp("com.instagram.android", "Instagram");
                return;
            case R.id.pcpe_shareall:
                // Share-all goes through the chooser to any app with no package check; the stream
                // URI is null when getVideoUri neither finds nor inserts a row.
                Intent share = new Intent(Intent.ACTION_SEND);
                Uri uri = getVideoUri(getApplicationContext(), videofile);
                share.setType("video/mp4");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(share, "Share Video"));
                return;
            case R.id.pcpe_whatsapp:
                shareToApp("com.whatsapp", "Whatsapp");
                return;
            default:
                return;
        }
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public void onDestroy() {
        // Playback and pending ticks stop before a() is called on the ad, and any exception from
        // that call is ignored so super.onDestroy still runs.
        this.myVideoView.stopPlayback();
        handler.removeCallbacks(this.progressRunnable);
        try {
            if (nativeAd != null) {
                nativeAd.a();
            }
        } catch (Exception e) {

        }
        super.onDestroy();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home button takes the same path as Back.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is paused on leaving, and nothing here restarts it on return.
        this.myVideoView.pause();
    }


    public void startProgressUpdates() {
        try {
            // Removing before posting keeps at most one tick pending, so repeated calls do not
            // speed up the refresh; the first tick comes 100 ms later.
            handler.removeCallbacks(this.progressRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.postDelayed(this.progressRunnable, 100);
    }

    /**
     * MyVideoView started: the progress updates start and the pause icon fades out.
     */
    @Override
    public void onVideoPlay() {
        startProgressUpdates();
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);
        animation.setAnimationListener(new AnimationToggleListener());
        this.pauseImage.startAnimation(animation);
    }

    /**
     * MyVideoView paused: the progress updates stop and the pause icon fades in and stays.
     */
    @Override
    public void onVideoPause() {
        handler.removeCallbacks(this.progressRunnable);
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setAnimationListener(new AnimationShowListener());
        this.pauseImage.startAnimation(animation);
    }

    /**
     * Makes the pause icon visible as the fade-in starts and leaves it visible after the animation
     * ends.
     */
    public class AnimationShowListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            PCPE_Act_5.this.pauseImage.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }
    }

    /**
     * Shows the icon while it fades out, then hides it at the end, since the view returns to its
     * own alpha when an animation without fill-after ends.
     */
    public class AnimationToggleListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
            PCPE_Act_5.this.pauseImage.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            PCPE_Act_5.this.pauseImage.setVisibility(View.INVISIBLE);
        }
    }

    public class CompletionListener implements MediaPlayer.OnCompletionListener {


        @Override
        public void onCompletion(MediaPlayer mp) {

            // Setting the flag first means a tick already running sees it and stops reposting;
            // both labels then show the full duration.
            isCompleted = true;
            handler.removeCallbacks(progressRunnable);
            timer.setText(TimeFormatter.format(mp.getDuration()));
            time.setText(TimeFormatter.format(mp.getDuration()));

        }
    }

    public class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mp) {
            // On prepare the player seeks to 100 ms, and the seek bar max becomes the duration so
            // progress and position share a unit, e.g. a 20000 ms video gives max 20000.
            mp.seekTo(100);
            videoSeekBar.setMax(mp.getDuration());
            timer.setText(TimeFormatter.format(mp.getCurrentPosition()));
            time.setText(TimeFormatter.format(mp.getDuration()));
        }
    }


    // Refreshes the time labels and seek bar every 100 ms while playing
    public class ProgressUpdater implements Runnable {
        @Override
        @TargetApi(11)
        public void run() {
            // Each tick reads the position, adds 100 to elapsedMillis, updates both labels and the
            // seek bar, then reposts itself; the chain ends only through removeCallbacks or
            // isCompleted.
            if (!isCompleted) {
                currentPosition = myVideoView.getCurrentPosition();
                elapsedMillis += 100;
                timer.setText(TimeFormatter.format(myVideoView.getCurrentPosition()));
                time.setText(TimeFormatter.format(myVideoView.getDuration()));
                videoSeekBar.setProgress(currentPosition);
                handler.postDelayed(this, 100);
            }
        }
    }


    /**
     * Connects when constructed, scans the one file once connected, and disconnects when that scan
     * reports completion; the null MIME type lets the scanner infer the type from the file
     * extension.
     */
    public final class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {
        public MediaScannerConnection connection;
        public String filePath;

        public MediaScanner(Context context, File file) {
            this.filePath = file.getAbsolutePath();
            this.connection = new MediaScannerConnection(context, this);
            this.connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            this.connection.scanFile(this.filePath, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            this.connection.disconnect();
        }
    }
}
