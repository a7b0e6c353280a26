package com.syvetor.yyw.wallpager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;

import com.syvetor.wallpager.LiveWallpaperHelper;

/** Sets and checks Live1WallpaperService as the system's live wallpaper. */
public class LiveWallpaperManager {

    public static class Helper {

        public static boolean isLiveWallpaperActive(Context context) {
            return LiveWallpaperHelper.isLiveWallpaper(context, Live1WallpaperService.class);
        }

        /** Opens the system's change-live-wallpaper page for a result: onStarted once open, onTimeout when it can't be. */
        public static void startSetLiveWallpaper(Activity activity, int requestCode, Runnable onTimeout, Runnable onStarted) {
            try {
                activity.startActivityForResult(LiveWallpaperHelper.changeLiveWallpaperIntent(activity, Live1WallpaperService.class), requestCode);
            } catch (ActivityNotFoundException | SecurityException e) {
                onTimeout.run();
                return;
            }
            onStarted.run();
        }
    }
}
