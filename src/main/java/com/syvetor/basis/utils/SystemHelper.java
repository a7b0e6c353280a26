package com.syvetor.basis.utils;

import android.os.Build;

public class SystemHelper {

    // Android 12+ gives custom notification views less height: leave out the bottom padding there.
    public static boolean shouldHidePadding() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
