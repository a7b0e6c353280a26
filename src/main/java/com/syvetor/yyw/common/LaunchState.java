package com.syvetor.yyw.common;

// Where and how the app was last launched (notification, shortcut, widget, wallpaper flows)
public class LaunchState {
    public static String lastAction;
    public static String launchSource;
    public static String pendingTarget;
    private static boolean started;

    public static void setStarted(boolean value) {
        started = value;
    }

    public static boolean isStarted() {
        return started;
    }
}
