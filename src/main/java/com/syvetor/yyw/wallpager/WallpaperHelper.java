/*
 * Runs the wallpaper permission check with a callback whose only action is on grant. The shared
 * instance is the one to use; getInstance returns the object it is called on.
 */
package com.syvetor.yyw.wallpager;

import com.syvetor.yyw.permission.WallPagerCheckPermissionActivity;
import com.syvetor.yyw.state.WallpaperAppliedState;

/** Starts the live-wallpaper flow and records whether Live1 was applied. */
public class WallpaperHelper {

    public static final WallpaperHelper instance = new WallpaperHelper();

    public WallpaperHelper getInstance() {
        return this;
    }

    /**
     * Only onGranted acts, setting WallpaperAppliedState to true; no callback here ever sets it
     * back to false.
     */
    public void start() {
        WallPagerCheckPermissionActivity.checkPermission(false, new WallPagerCheckPermissionActivity.WallpaperPermissionCallback() {
            @Override
            public void onGranted() {
                WallpaperAppliedState.setApplied(true);
            }

            @Override
            public void onBeforeStart() {
            }

            @Override
            public void onStartFlowBegin() {
            }

            @Override
            public void onLiveWallpaperTimeout() {
            }

            @Override
            public void onDenied() {
            }

            @Override
            public void onReturnToApp() {
            }
        });
    }
}
