/*
 * Serializable, so VideoAlbumAdapter can put a list of these in an Intent extra.
 */
package app.video.album.core.model;

import java.io.Serializable;

public class VideoData implements Serializable {
    public long videoDuration;
    public String videoFullPath;
    public String videoName;
    public long dateTaken;
}
