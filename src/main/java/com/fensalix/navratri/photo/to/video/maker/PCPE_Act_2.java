/*
 * Lists the app's saved videos and returns the user to Act_SLash on exit. onCreate broadcasts a
 * media-mounted intent for FileUtils.appDirectory and loads a banner when online. It then queries
 * the media store for videos whose path contains that directory, newest first, keeps only the
 * files that still exist, and hands the list to VideoAlbumAdapter in a one-column grid. The banner
 * adView gets c() on pause, d() on resume and a() on destroy, each only when it is not null.
 */
package com.fensalix.navratri.photo.to.video.maker;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.video.album.core.adapter.VideoAlbumAdapter;
import app.video.album.core.decoration.SpacingItemDecoration;
import app.video.album.core.model.VideoData;
import app.video.album.core.util.TransitionUtils;
import app.audio.seek.NetworkUtils;
import app.media.storage.FileUtils;

import com.google.android.gms.ads.AdView;
import com.velsavel.lib.album.MyApplication;
import com.velsavel.lib.album.view.EmptyRecyclerView;

import java.io.File;
import java.util.ArrayList;

public class PCPE_Act_2 extends AppCompatActivity {
    public EmptyRecyclerView recyclerView;
    public ArrayList<VideoData> videoItems;
    public VideoAlbumAdapter adapter;
    public AdView adView;

    @Override
    public void onBackPressed() {
        // Back resets MyApplication.loaded and the task before starting Act_SLash, the same reset
        // the empty-view click does. The home item does not reset them.
        MyApplication.loaded = false;
        MyApplication.instance.setTask(null);
        startActivity(new Intent(PCPE_Act_2.this, Act_SLash.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Sent before super.onCreate; any exception is printed and ignored.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(FileUtils.appDirectory)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcpe_act_file_3);

        // Both branches look up mainLayout1. Offline it is collapsed to zero height. An exception
        // anywhere here is swallowed and can leave adView null, which the lifecycle methods check
        // for.
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                adView = findViewById(R.id.mainLayout1);
                c.d.b.a.a.e_2.a_2 adRequestBuilder = new c.d.b.a.a.e_2.a_2();
                adRequestBuilder.a.d.add("YOUR_TEST_DEVICE_ID");
                adRequestBuilder.a.o = 1;
                c.d.b.a.a.e_2 adRequest = adRequestBuilder.b();
                adView.b(adRequest);
            } else {
                adView = findViewById(R.id.mainLayout1);
                adView.getLayoutParams().height = 0;
            }
        } catch (Exception e) {
        }
        recyclerView = findViewById(R.id.pcpe_videoalbum_rv);
        Toolbar tb = findViewById(R.id.toolbar);
        ((TextView)tb.findViewById(R.id.toolbar_title)).setText("My Videos");
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.videoItems = new ArrayList<>();
        // Sorted by datetaken descending, so the newest video comes first.
        String order = "datetaken DESC";
        // The LIKE pattern matches any _data that contains the app directory's absolute path
        // anywhere, so files in its subfolders match too.
        Cursor query = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "_id", "bucket_display_name", "duration", "title", "datetaken", "_display_name"}, "_data like '%" + FileUtils.appDirectory.getAbsolutePath() + "%'", null, order);
        // moveToFirst returns false on an empty result. The loop is then skipped and the list
        // stays empty.
        if (query.moveToFirst()) {
            // Column indexes are looked up once, before the loop.
            int columnDuration = query.getColumnIndex("duration");
            int columnData = query.getColumnIndex("_data");
            int columnName = query.getColumnIndex("title");
            int columnDate = query.getColumnIndex("datetaken");
            do {
                VideoData videoData = new VideoData();
                videoData.videoDuration = query.getLong(columnDuration);
                videoData.videoFullPath = query.getString(columnData);
                videoData.videoName = query.getString(columnName);
                videoData.dateTaken = query.getLong(columnDate);
                // Rows whose file no longer exists on disk are dropped, so stale media-store
                // entries never reach the adapter.
                if (new File(videoData.videoFullPath).exists()) {
                    this.videoItems.add(videoData);
                }
            } while (query.moveToNext());
        }
        query.close();
        // A span count of 1 makes the grid a single-column list.
        this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        this.recyclerView.setEmptyView(findViewById(R.id.pcpe_empty));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing)));
        this.adapter = new VideoAlbumAdapter(this, this.videoItems);
        this.recyclerView.setAdapter(this.adapter);
        // The empty placeholder also acts as a button back to Act_SLash.
        findViewById(R.id.pcpe_empty).setOnClickListener(new EmptyViewClickListener());
        getSupportActionBar().setTitle("My Videos");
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
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item starts Act_SLash with NEW_TASK but without resetting MyApplication state.
        // It still falls through to the superclass call.
        if (menuItem.getItemId() == android.R.id.home) {
            Intent intent = new Intent(PCPE_Act_2.this, Act_SLash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.c();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.d();
        }
    }


    /**
     * Performs the same reset as onBackPressed, but starts Act_SLash through TransitionUtils from
     * the tapped view.
     */
    public class EmptyViewClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            MyApplication.loaded = false;
            MyApplication.instance.setTask(null);
            TransitionUtils.startActivity(view, new Intent(PCPE_Act_2.this, Act_SLash.class));
            finish();
        }
    }
}
