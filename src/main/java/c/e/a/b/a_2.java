package c.e.a.b;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The app lists of the start and exit grids (links a and e, icons b and f_3, the tapped index and
 * link), and the CPU architecture.
 */
public class a_2 {
    public static ArrayList<String> a = new ArrayList<>();
    public static ArrayList<String> b = new ArrayList<>();
    public static int c_4;
    public static String d;
    public static ArrayList<String> e = new ArrayList<>();
    public static ArrayList<String> f_3 = new ArrayList<>();
    public static int g_2;
    public static String h;

    public enum Arch { x86, armeabi_v7a, arm64_v8a, none }

    public static Arch g() {
        String arch = System.getProperty("os.arch", "").toLowerCase(Locale.ENGLISH);
        if (arch.contains("aarch64") || arch.contains("arm64")) {
            return Arch.arm64_v8a;
        } else if (arch.startsWith("arm")) {
            return Arch.armeabi_v7a;
        } else if (arch.contains("86") || arch.contains("amd64")) {
            return Arch.x86;
        }
        return Arch.none;
    }
}
