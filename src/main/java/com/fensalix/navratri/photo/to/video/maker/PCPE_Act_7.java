/*
 * Plays a list of videos, taken from the serializable extra SER_VIDEO_DATA, in a VideoView with
 * the platform MediaController, starting at VIDEO_POS. The controller's next and previous buttons
 * move currentIndex around the list with wraparound and load that entry's path. savedPosition
 * carries the playback position across pause and resume. Both the position and the index survive
 * recreation through the saved instance state.
 */
package com.fensalix.navratri.photo.to.video.maker;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import app.video.album.core.model.VideoData;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class PCPE_Act_7 extends AppCompatActivity{
    public int startIndex = 0;
    public int firstIndex;
    public MediaController mediaController;
    public ArrayList<VideoData> videoList;
    /**
     * Playback position in milliseconds; onCreate and onResume both seek to it before starting.
     */
    public int savedPosition = 0;
    public int currentIndex = 0;
    public VideoView videoView;
    public int videoCount;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pcpe_act_file_11);

        videoView = findViewById(R.id.pcpe_videoplayer);
        if (savedInstanceState != null) {
            savedPosition = savedInstanceState.getInt("pos");
        }


        videoList = (ArrayList) getIntent().getExtras().getSerializable("SER_VIDEO_DATA");
        // VIDEO_POS must be a valid index into the list. Both index fields start there; after
        // recreation the current index comes from the saved state, with the position saved for it.
        currentIndex = startIndex = getIntent().getExtras().getInt("VIDEO_POS");
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("index");
        }
        videoCount = videoList.size();
        // Lower bound for both wraparound rules, fixed at 0.
        firstIndex = 0;


        mediaController = new MediaController(this);

        mediaController.setAnchorView(videoView);
        // setPrevNextListeners takes the next listener first and the previous one second, matching
        // the order here.
        mediaController.setPrevNextListeners(new NextClickListener(), new PreviousClickListener());
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(videoList.get(currentIndex).videoFullPath);
        videoView.requestFocus();
        videoView.seekTo(savedPosition);
        videoView.start();


    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Kept so onResume can continue from the same point.
        savedPosition = videoView.getCurrentPosition();
    }


    /**
     * This also runs right after onCreate, so playback restarts from savedPosition: the position
     * from saved instance state, or the one onPause kept.
     */
    @Override
    public void onResume() {
        super.onResume();
        videoView.seekTo(savedPosition);
        videoView.start();

    }

    /**
     * Stores the current position under "pos" and the current video under "index", which onCreate
     * reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("pos", videoView.getCurrentPosition());
        outState.putInt("index", currentIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        videoView.pause();
    }
    public class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // The last index wraps to firstIndex, e.g. with three videos index 2 goes to 0; only
            // the path changes, and savedPosition is left as it is.
            currentIndex = currentIndex == videoCount - 1 ? firstIndex : currentIndex + 1;

            videoView.setVideoPath(videoList.get(currentIndex).videoFullPath);
        }
    }

    public class PreviousClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // Index 0 wraps to videoCount - 1, e.g. to 2 when there are three videos.
            currentIndex = currentIndex <= firstIndex ? videoCount - 1 : currentIndex - 1;

            videoView.setVideoPath(videoList.get(currentIndex).videoFullPath);
        }
    }

}
