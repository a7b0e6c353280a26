package com.syvetor.yyw.notification;

// The overlay notification last shown: its tag, cleared once it is handled
public class OverlayNotificationManager {
    private static final OverlayNotificationManager INSTANCE = new OverlayNotificationManager();
    private String tag = "";

    public static OverlayNotificationManager getInstance() {
        return INSTANCE;
    }

    public String getTag() {
        return tag;
    }

    public void reset() {
        tag = "";
    }
}
