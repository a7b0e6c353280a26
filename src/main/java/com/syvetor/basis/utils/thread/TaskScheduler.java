package com.syvetor.basis.utils.thread;

import android.os.Looper;

// post / postDelayed come from ThreadUtils.
public class TaskScheduler extends ThreadUtils {

    // whenIdle: run once the main thread has nothing else queued; else post
    public static void postWhenReady(Runnable runnable, boolean whenIdle) {
        if (!whenIdle) {
            post(runnable);
            return;
        }
        Looper.getMainLooper().getQueue().addIdleHandler(() -> {
            runnable.run();
            return false;
        });
    }
}
