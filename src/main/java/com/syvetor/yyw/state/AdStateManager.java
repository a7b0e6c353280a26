package com.syvetor.yyw.state;

// Whether a hot-start ad may show when the app comes back to the front
public class AdStateManager {
    private static boolean hotStartEnabled;

    public static void setHotStartEnabled(boolean enabled) {
        hotStartEnabled = enabled;
    }

    public static boolean isHotStartEnabled() {
        return hotStartEnabled;
    }
}
