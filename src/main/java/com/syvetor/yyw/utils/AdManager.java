package com.syvetor.yyw.utils;

import android.app.Activity;

import com.syvetor.basis.callback.ResultCallback;

// Stand-in: start-up ad SDK. No ad here: a request answers false at once.
public class AdManager {
    public static final AdManager INSTANCE = new AdManager();

    public void requestAd(boolean coldStart, ResultCallback<Boolean> callback) {
        callback.onResult(false);
    }

    public boolean shouldShowAd(Activity activity) {
        return SplashSettings.INSTANCE.isColdStartUp(activity);
    }
}
