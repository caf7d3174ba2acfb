/*
 * Lets the user pick photos for the video from an album screen. The list on the side shows one row
 * per MyApplication bucket, and the grid shows the current bucket's photos with a count badge on
 * each photo that is selected. Taps on either view reach onItemClick: a bucket row switches the
 * grid through showBucket, and a photo toggles its place in app.selectedImages, up to app.limit.
 * The next button moves to PCPE_Act_3 once at least one photo is chosen.
 */
package com.fensalix.navratri.photo.to.video.maker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.photo.album.data.model.ImageItem;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velsavel.lib.album.MyApplication;

import java.util.ArrayList;

/**
 * The album: lists the photo buckets, shows the current bucket's photos and lets the user pick
 * the photos for the video into MyApplication.selectedImages.
 */
public class Act_SLash extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public MyApplication app;
    public ListView bucketList;
    public GridView grid;
    public ArrayList<ImageItem> images;
    public DisplayImageOptions options;

    /**
     * Reads the images field, which showBucket sets, so it must not be asked for its count before
     * showBucket has run.
     */
    public final BaseAdapter gridAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int i) {
            return images.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            // Reuses a recycled cell when there is one and inflates only the first time.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.album_item, parent, false);
            }
            ImageItem image = images.get(i);
            ImageLoader.getInstance().displayImage("file://" + image.path, (ImageView) view.findViewById(R.id.album_image), options);
            TextView count = view.findViewById(R.id.album_count);
            count.setText(String.valueOf(image.selectedCount));
            // The badge is hidden when the count is zero.
            count.setVisibility(image.selectedCount > 0 ? View.VISIBLE : View.GONE);
            return view;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_act);
        app = MyApplication.instance;
        // MyApplication.loaded makes the buckets load once per process, not on every visit to this
        // screen.
        if (!MyApplication.loaded) {
            app.loadImageBuckets();
            MyApplication.loaded = true;
        }
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pcpe_img_17)
                .showImageForEmptyUri(R.drawable.pcpe_img_15).showImageOnFail(R.drawable.pcpe_img_16)
                .cacheInMemory(true).considerExifParams(true).build();
        ArrayList<String> names = new ArrayList<>();
        // Names follow the order of bucketIds, so a row position in the bucket list is also an
        // index into bucketIds. The name is taken from each bucket's first photo, so every bucket
        // needs at least one photo.
        for (String bucketId : app.bucketIds) {
            names.add(app.getImagesInBucket(bucketId).get(0).bucketName);
        }
        bucketList = findViewById(R.id.album_buckets);
        bucketList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_activated_1, names));
        bucketList.setOnItemClickListener(this);
        // This has to come after bucketList is found, because showBucket checks a row in it, and
        // before grid.setAdapter, because the adapter reads images.
        showBucket(app.currentBucketId);
        grid = findViewById(R.id.album_grid);
        grid.setAdapter(gridAdapter);
        grid.setOnItemClickListener(this);
        findViewById(R.id.album_next).setOnClickListener(this);
    }

    public void showBucket(String bucketId) {
        app.currentBucketId = bucketId;
        images = app.getImagesInBucket(bucketId);
        // Marks the current bucket in the list; the list uses the activated row layout so the mark
        // is visible.
        bucketList.setItemChecked(app.bucketIds.indexOf(bucketId), true);
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == bucketList) {
            showBucket(app.bucketIds.get(position));
            return;
        }
        ImageItem image = images.get(position);
        // ImageItem does not override equals, so indexOf matches only this same object.
        int index = app.selectedImages.indexOf(image);
        if (index >= 0) {
            app.removeImage(index);
        } else if (app.selectedImages.size() < app.limit) {
            app.selectedImages.add(image);
            image.selectedCount++;
        } else {
            Toast.makeText(this, getString(R.string.album_limit, app.limit), Toast.LENGTH_SHORT).show();
        }
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Going on to the next screen needs at least one chosen photo.
        if (app.selectedImages.isEmpty()) {
            Toast.makeText(this, R.string.album_pick_one, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(this, PCPE_Act_3.class));
        }
    }
}
