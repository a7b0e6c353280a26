/*
 * Exposes ThreadUtils' main-thread Handler, and runs a task at once on the main thread or posts it
 * there from other threads.
 */
package com.syvetor.basis.utils.thread;

import android.os.Handler;

public class TaskRunner {
    public static final Handler MAIN = ThreadUtils.MAIN_HANDLER;

    public static void execute(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }
}
