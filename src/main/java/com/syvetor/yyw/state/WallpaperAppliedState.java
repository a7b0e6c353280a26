package com.syvetor.yyw.state;

/** Whether Live1WallpaperService has been applied (shown outside preview). */
public class WallpaperAppliedState {

    private static boolean applied;

    public static void setApplied(boolean applied) {
        WallpaperAppliedState.applied = applied;
    }

    public static boolean isApplied() {
        return applied;
    }
}
