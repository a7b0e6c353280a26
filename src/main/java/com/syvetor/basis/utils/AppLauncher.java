/*
 * Opens an app's entry screen from any context.
 */
package com.syvetor.basis.utils;

import android.content.Context;
import android.content.Intent;

public class AppLauncher {

    // opens the package's launch activity in a new task
    public static void launch(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null for a package that is not installed or has no
        // launcher entry, and then nothing starts.
        if (intent == null) {
            return;
        }
        // NEW_TASK lets a non-activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
