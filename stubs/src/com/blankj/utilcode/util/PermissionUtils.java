// Stand-in for AndroidUtilCode (not available here): permission checks answered from the current grant state.
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reports whether every given permission is granted to the app right now, and passes a permission
 * list to a callback, all as granted or the missing ones as denied.
 */
public final class PermissionUtils {

    public interface FullCallback {
        void onGranted(List<String> granted);

        void onDenied(List<String> deniedForever, List<String> denied);
    }

    private final String[] permissions;
    private FullCallback callback;

    private PermissionUtils(String[] permissions) {
        this.permissions = permissions;
    }

    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (Utils.getApp().checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(FullCallback callback) {
        this.callback = callback;
        return this;
    }

    // No system dialog here: answers at once from the current grant state.
    public void request() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callback.onGranted(new ArrayList<>(Arrays.asList(permissions)));
        } else {
            // The denied-forever list is always empty here, unlike AndroidUtilCode, which puts
            // there permissions the user refused permanently.
            callback.onDenied(new ArrayList<>(), denied);
        }
    }

    public static void launchAppDetailsSettings() {
        Application app = Utils.getApp();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", app.getPackageName(), null));
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
