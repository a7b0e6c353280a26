package com.syvetor.yyw.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

public class SplashSettings {
    public static final SplashSettings INSTANCE = new SplashSettings();

    // Cold start: no activity of the app is alive besides the given one
    public boolean isColdStartUp(Activity activity) {
        for (Activity a : ActivityUtils.getActivityList()) {
            if (a != activity && !a.isFinishing()) {
                return false;
            }
        }
        return true;
    }
}
