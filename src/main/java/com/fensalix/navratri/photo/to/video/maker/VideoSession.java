package com.fensalix.navratri.photo.to.video.maker;

import com.velsavel.lib.album.MyApplication;

/**
 * The video just made ends its session: its photo selection and its task are cleared.
 */
public class VideoSession {

    public static void clear() {
        MyApplication app = MyApplication.instance;
        while (!app.selectedImages.isEmpty()) {
            app.removeImage(0);
        }
        app.setTask(null);
    }
}
