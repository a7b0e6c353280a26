// Stand-in for AndroidUtilCode (not available here): installed-package check and this app's package name.
package com.blankj.utilcode.util;

import android.content.pm.PackageManager;

public final class AppUtils {

    public static boolean isAppInstalled(String packageName) {
        try {
            Utils.getApp().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }
}
