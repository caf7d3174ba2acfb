/*
 * A process-wide static flag, fromSplash, which starts out false.
 */
package app.album.state;

public class LaunchState {
    public static boolean fromSplash = false;
}
