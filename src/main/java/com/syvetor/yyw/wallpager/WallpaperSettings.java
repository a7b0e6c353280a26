/*
 * A single shared instance whose isVisibilitySyncDisabled always answers false, so visibility sync
 * stays on.
 */
package com.syvetor.yyw.wallpager;

/** Local wallpaper settings. */
public class WallpaperSettings {

    private static final WallpaperSettings INSTANCE = new WallpaperSettings();

    public static WallpaperSettings getInstance() {
        return INSTANCE;
    }

    public boolean isVisibilitySyncDisabled() {
        return false;
    }
}
