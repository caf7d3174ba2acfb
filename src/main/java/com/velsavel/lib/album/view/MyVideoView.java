/*
 * Wraps VideoView's start and pause so that each call also notifies a single optional listener
 * after the base method has run.
 */
package com.velsavel.lib.album.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A VideoView that tells its listener when playback starts and when it pauses.
 */
public class MyVideoView extends VideoView {
    public OnPlayPauseListener listener;

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener; passing null turns the callbacks off.
     */
    public void setOnPlayPauseListner(OnPlayPauseListener listener) {
        this.listener = listener;
    }

    /**
     * The callback runs on every call after super.start, even if the video was already playing.
     */
    @Override
    public void start() {
        super.start();
        if (listener != null) {
            listener.onVideoPlay();
        }
    }

    /**
     * As with start, the callback runs on each call, not only on a change from playing to paused.
     */
    @Override
    public void pause() {
        super.pause();
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    public interface OnPlayPauseListener {
        void onVideoPlay();

        void onVideoPause();
    }
}
