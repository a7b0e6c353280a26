// Stand-in: analytics SDK; writes the permission events to the log.
package com.syvetor.basis.statistics;

import android.util.Log;

public class PermissionStatistics {
    private static final String TAG = "PermissionStatistics";

    public static void trackPhoneStateResult(boolean granted) {
        Log.i(TAG, "phone_state_result granted=" + granted);
    }

    public static void trackPermissionResult(boolean granted) {
        Log.i(TAG, "permission_result granted=" + granted);
    }
}
