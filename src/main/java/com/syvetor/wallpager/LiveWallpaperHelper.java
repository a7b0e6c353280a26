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
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && info.getComponent().equals(new ComponentName(context, ReviewLiveWallpaperService.class));
    }

    public void startSetLiveWallpaper(Activity activity, int requestCode) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, ReviewLiveWallpaperService.class));
        activity.startActivityForResult(intent, requestCode);
    }
}
