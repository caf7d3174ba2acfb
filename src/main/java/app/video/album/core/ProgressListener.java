package app.video.album.core;

/**
 * Told by CreateVideoService, on the main thread, how far the video is built and where the
 * finished file is.
 */
public interface ProgressListener {
    void onProgress(int percent);

    void onVideoCreated(String path);
}
