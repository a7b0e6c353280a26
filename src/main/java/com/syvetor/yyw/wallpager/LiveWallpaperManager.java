package com.syvetor.yyw.wallpager;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** Sets and checks Live1WallpaperService as the system's live wallpaper. */
public class LiveWallpaperManager {

    public static class Helper {

        public static boolean isLiveWallpaperActive(Context context) {
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            return info != null && new ComponentName(context, Live1WallpaperService.class).equals(info.getComponent());
        }

        /** Opens the system's change-live-wallpaper page for a result: onStarted once open, onTimeout when it can't be. */
        public static void startSetLiveWallpaper(Activity activity, int requestCode, Runnable onTimeout, Runnable onStarted) {
            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, Live1WallpaperService.class));
            try {
                activity.startActivityForResult(intent, requestCode);
            } catch (ActivityNotFoundException | SecurityException e) {
                onTimeout.run();
                return;
            }
            onStarted.run();
        }
    }
}
