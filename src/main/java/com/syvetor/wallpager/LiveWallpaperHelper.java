/*
 * Checks whether the current live wallpaper is the app's wallpaper service, and opens the system
 * page that previews that service so the user can set it. The instance methods fix the service
 * class, and the static methods accept any service class.
 */
package com.syvetor.wallpager;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class LiveWallpaperHelper {
    public static final LiveWallpaperHelper INSTANCE = new LiveWallpaperHelper();

    public boolean isLiveWallpaperRunning(Context context) {
        return isLiveWallpaper(context, ReviewLiveWallpaperService.class);
    }

    /**
     * The outcome of the system page comes back to the activity's onActivityResult with
     * requestCode.
     */
    public void startSetLiveWallpaper(Activity activity, int requestCode) {
        activity.startActivityForResult(changeLiveWallpaperIntent(activity, ReviewLiveWallpaperService.class), requestCode);
    }

    // whether the system's live wallpaper is this service
    public static boolean isLiveWallpaper(Context context, Class<?> service) {
        // getWallpaperInfo is null when the wallpaper is a static image, which counts as not
        // running.
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        // Matches when both the package name and the class name of the component are equal.
        return info != null && info.getComponent().equals(new ComponentName(context, service));
    }

    // the system's change-live-wallpaper page for this service
    public static Intent changeLiveWallpaperIntent(Context context, Class<?> service) {
        // The extra names the service, so the page previews it directly.
        return new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(context, service));
    }
}
