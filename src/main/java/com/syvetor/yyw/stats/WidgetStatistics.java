package com.syvetor.yyw.stats;

import android.util.Log;

// Stand-in: analytics of widget use; writes to the log.
public class WidgetStatistics {
    private static boolean fromWidget;

    public static void setWidgetFlag(boolean value) {
        fromWidget = value;
    }

    public static void onWidgetClick() {
        Log.d("WidgetStatistics", "click, fromWidget=" + fromWidget);
    }
}
