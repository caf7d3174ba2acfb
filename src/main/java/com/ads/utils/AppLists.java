package com.ads.utils;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The app lists of the start and exit grids (their links and icons, the tapped index and link), and
 * the CPU architecture.
 */
public class AppLists {
    public static ArrayList<String> startLinks = new ArrayList<>();
    public static ArrayList<String> startIcons = new ArrayList<>();
    public static int startTappedIndex;
    public static String startTappedLink;
    public static ArrayList<String> exitLinks = new ArrayList<>();
    public static ArrayList<String> exitIcons = new ArrayList<>();
    public static int exitTappedIndex;
    public static String exitTappedLink;

    public enum Arch { x86, armeabi_v7a, arm64_v8a, none }

    public static Arch cpuArch() {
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
