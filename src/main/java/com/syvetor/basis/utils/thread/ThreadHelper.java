/*
 * Alias of runOnUiThread: runs the task now on the main thread, or posts it from other threads.
 */
package com.syvetor.basis.utils.thread;

public class ThreadHelper extends ThreadUtils {

    public static void runInUiThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
