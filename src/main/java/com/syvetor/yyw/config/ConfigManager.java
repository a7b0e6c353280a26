package com.syvetor.yyw.config;

import com.syvetor.basis.callback.ResultCallback;

/** Local feature settings. */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** Whether the wallpaper records page offsets: on. */
    public void fetchPageOffsetEnabled(ResultCallback<Boolean> callback) {
        callback.onResult(true);
    }
}
