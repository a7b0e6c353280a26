// Stand-in for AndroidUtilCode (not available here): reads the live activities kept by Utils, and finishes the activities of a class.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class ActivityUtils {

    public static Activity getTopActivity() {
        for (int i = Utils.ACTIVITIES.size() - 1; i >= 0; i--) {
            Activity activity = Utils.ACTIVITIES.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public static List<Activity> getActivityList() {
        return new ArrayList<>(Utils.ACTIVITIES);
    }

    public static void finishActivity(Class<? extends Activity> clazz) {
        for (Activity activity : getActivityList()) {
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }
}
