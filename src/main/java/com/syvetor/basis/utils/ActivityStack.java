/*
 * Singleton that passes through the top activity from utilcode's ActivityUtils, which
 * YywApplication sets up with Utils.init.
 */
package com.syvetor.basis.utils;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;

public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }
}
