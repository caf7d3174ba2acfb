package app.photo.album.data.model;

/**
 * The video being made: the music chosen for it.
 */
public class AlbumTask {
    public String musicPath;

    public AlbumTask(String musicPath) {
        this.musicPath = musicPath;
    }
}
