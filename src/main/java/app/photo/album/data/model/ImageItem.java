/*
 * A gallery photo: its path, bucket name and selection count.
 */
package app.photo.album.data.model;

public class ImageItem {
    public String path;
    public String bucketName;
    public int selectedCount;
}
