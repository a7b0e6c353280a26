package com.syvetor.yyw.manger;

import android.app.Activity;

import com.syvetor.basis.callback.Callback;

// Stand-in: splash ad SDK. No ad here: every call answers false at once and the flow goes on.
public class SplashAdManager {
    private static final SplashAdManager INSTANCE = new SplashAdManager();

    public static SplashAdManager getInstance() {
        return INSTANCE;
    }

    public void showSplash(String position, Activity activity, Callback<Boolean> callback) {
        callback.onResult(false);
    }

    public void requestAd(String position, String userId, Callback<Boolean> callback) {
        callback.onResult(false);
    }
}
