/*
 * Holds the application context. getContext returns null until init runs, which YywApplication
 * does first.
 */
package com.syvetor.basis.utils;

import android.content.Context;

public class AppContextProvider {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
