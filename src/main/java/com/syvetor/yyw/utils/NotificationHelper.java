/*
 * Starts activities from the application context, so each launch needs FLAG_ACTIVITY_NEW_TASK;
 * openMainPage goes through launchPage to add it, while openPage navigates by route path.
 */
package com.syvetor.yyw.utils;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.yyw.activity.MainActivity;

// Opens the app's pages from outside an activity (notification, shortcut, widget)
public class NotificationHelper {
    public static final NotificationHelper INSTANCE = new NotificationHelper();
    public static final String EXTRA_FROM_OUTSIDE = "from_outside";

    // fromOutside: another app's screen was in front
    public void openMainPage(boolean fromOutside, boolean withAd) {
        // The flag travels as the EXTRA_FROM_OUTSIDE boolean for MainActivity to read.
        launchPage(new Intent(AppContextProvider.getContext(), MainActivity.class).putExtra(EXTRA_FROM_OUTSIDE, fromOutside));
    }

    public void openPage(String path, boolean withAd) {
        ARouter.getInstance().build(path).navigation();
    }

    public void launchPage(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextProvider.getContext().startActivity(intent);
    }
}
