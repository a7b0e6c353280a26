// Stand-in for AndroidUtilCode (not available here): screen width and height in pixels.
package com.blankj.utilcode.util;

public final class L1i11i11LLI {

    public static int l1L1i1iIi() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int lliIII1LLli() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}
