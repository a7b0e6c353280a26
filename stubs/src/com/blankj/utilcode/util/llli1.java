// Stand-in for AndroidUtilCode (not available here): the Application.
package com.blankj.utilcode.util;

import android.app.Application;

public final class llli1 {

    public static Application L1LLiIL1I() {
        return Utils.getApp();
    }
}
