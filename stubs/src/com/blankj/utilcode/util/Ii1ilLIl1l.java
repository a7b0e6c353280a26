// Stand-in for AndroidUtilCode (not available here): top activity, and finishing the activities of a class.
package com.blankj.utilcode.util;

import android.app.Activity;

public final class Ii1ilLIl1l {

    public static Activity iiI11I111Lil() {
        return ActivityUtils.getTopActivity();
    }

    public static void lliIII1LLli(Class<?> clazz) {
        for (Activity activity : ActivityUtils.getActivityList()) {
            if (activity.getClass() == clazz) {
                activity.finish();
            }
        }
    }
}
