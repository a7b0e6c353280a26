package com.syvetor.yyw.common;

import android.util.Log;

// Stand-in: analytics SDK of the splash and resident-notification flows; writes each event to the log.
public class SplashStatReporter {
    private static final String TAG = "SplashStat";

    public static void report(int type, String tag) {
        Log.d(TAG, "click " + type + " " + tag);
    }

    public static void recordStart(int type) {
        Log.d(TAG, "start " + type);
    }

    public static void recordResult(int type) {
        Log.d(TAG, "result " + type);
    }

    public static void recordMessage(int type, String message) {
        Log.d(TAG, "message " + type + " " + message);
    }
}
