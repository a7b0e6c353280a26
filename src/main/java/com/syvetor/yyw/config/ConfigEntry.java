package com.syvetor.yyw.config;

import com.syvetor.basis.callback.ResultCallback;

// Stand-in (getInstance, observeAdConfig): remote ad config; none here, so the answer is false at once.
public class ConfigEntry {
    private static final ConfigEntry INSTANCE = new ConfigEntry();

    public static ConfigEntry getInstance() {
        return INSTANCE;
    }

    public void observeAdConfig(ResultCallback<Boolean> callback) {
        callback.onResult(false);
    }
}
