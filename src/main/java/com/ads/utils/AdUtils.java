package com.ads.utils;

import org.json.JSONArray;

public class AdUtils {
    // The store link of this app, completed with the package name by ACt_SPlash and PCPE_AdnetworkE.
    public static String appLink = "market://details?id=";
    public static JSONArray applications;

    public static void processApplications(JSONArray apps) {
        applications = apps;
    }
}
