/*
 * Opens the system live-wallpaper setter from a blank activity and tells a static callback whether
 * a live wallpaper is running afterwards. checkPermission stores the callback and starts the
 * activity from the application context. onCreate immediately launches the setter with a fixed
 * request code. The matching onActivityResult finishes the activity, calls onGranted or onDenied,
 * and clears the callback.
 */
package com.syvetor.step.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.wallpager.LiveWallpaperHelper;

public class WallPagerReviewCheckPermissionActivity extends BaseFullScreenActivity {

    private static WallpaperSetCallback permissionCallback;

    /**
     * Based on identity hashCode, so it stays stable within a process, which is all that matching
     * a result needs.
     */
    private static final int SET_LIVE_WALLPAPER_REQUEST_CODE = WallPagerReviewCheckPermissionActivity.class.hashCode();

    public interface WallpaperSetCallback {
        void onDenied();

        void onGranted();
    }

    public static void checkPermission(WallpaperSetCallback callback) {
        permissionCallback = callback;
        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, WallPagerReviewCheckPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with other request codes are ignored.
        if (requestCode == SET_LIVE_WALLPAPER_REQUEST_CODE) {
            finish();
            // The activity still finishes even when no callback is waiting.
            if (permissionCallback == null) {
                return;
            }
            // The outcome depends on whether a live wallpaper is running, not on resultCode.
            if (LiveWallpaperHelper.INSTANCE.isLiveWallpaperRunning(AppContextProvider.getContext())) {
                permissionCallback.onGranted();
            } else {
                permissionCallback.onDenied();
            }
            // Cleared so a later result cannot reach a stale caller.
            permissionCallback = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LiveWallpaperHelper.INSTANCE.startSetLiveWallpaper(this, SET_LIVE_WALLPAPER_REQUEST_CODE);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
