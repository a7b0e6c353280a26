package com.syvetor.yyw.tracker;

import android.util.Log;

// Stand-in: ad tracking SDK; a trigger only writes to the log.
public class AdTracker {
    public static final AdTracker INSTANCE = new AdTracker();
    private final Controller controller = new Controller();

    public Controller getController() {
        return controller;
    }

    public static class Controller {
        public void trigger(int type) {
            Log.d("AdTracker", "trigger " + type);
        }
    }
}
