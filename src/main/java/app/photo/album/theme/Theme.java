/*
 * An enum with a single constant, Shine, at ordinal zero.
 */
package app.photo.album.theme;

public enum Theme {
    Shine
}
