package com.syvetor.yyw.common;

import android.util.Log;

// Stand-in: splash ad preloading (no ad SDK here) and analytics events; both write to the log.
public class SplashPreloader {
    private static final String TAG = "SplashPreloader";

    public static void preloadCustomSplash() {
        Log.d(TAG, "preload custom splash: no ad");
    }

    public static void preloadOverlaySplash() {
        Log.d(TAG, "preload overlay splash: no ad");
    }

    public static void recordEvent(String event) {
        Log.d(TAG, "event " + event);
    }

    public static void recordEventWithParam(String event, String param) {
        Log.d(TAG, "event " + event + " " + param);
    }
}
