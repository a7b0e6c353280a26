// Stand-in for AndroidUtilCode (not available here): keeps the Application and the live activities.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the Application given to init and a list of live activities fed by lifecycle callbacks,
 * which ActivityUtils reads; getApp gives null until init runs.
 */
public final class Utils {
    private static Application app;
    // Live activities, oldest first; the one last resumed is last.
    static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void init(Application application) {
        app = application;
        ACTIVITIES.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                ACTIVITIES.remove(activity);
                ACTIVITIES.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Application getApp() {
        return app;
    }
}
