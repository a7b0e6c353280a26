/*
 * One process-wide flag: it starts false, setVisible overwrites it, and it is lost when the
 * process ends.
 */
package com.syvetor.yyw.state;

/** Last visibility of the live wallpaper. */
public class WallpaperVisibilityState {

    private static boolean visible;

    public static void setVisible(boolean visible) {
        WallpaperVisibilityState.visible = visible;
    }

    public static boolean isVisible() {
        return visible;
    }
}
