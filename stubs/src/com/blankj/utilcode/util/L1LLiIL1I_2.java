// Stand-in for AndroidUtilCode (not available here): this app's package name.
package com.blankj.utilcode.util;

public final class L1LLiIL1I_2 {

    public static String i1LIl1ii1() {
        return AppUtils.i1LIl1ii1();
    }
}
