// Stand-in for AndroidUtilCode (not available here): shows a short toast.
package com.blankj.utilcode.util;

import android.widget.Toast;

public final class ToastUtils {

    public static void showShort(CharSequence text) {
        ThreadUtils.runOnUiThread(() -> Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show());
    }
}
