package app.audio.seek;

/**
 * Display values that SplashActivity and ACt_SPlash store for the other screens.
 */
public class AppGlobals {
    public static String appName;
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
}
