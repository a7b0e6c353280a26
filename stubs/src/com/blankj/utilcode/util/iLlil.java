// Stand-in for AndroidUtilCode (not available here): null-safe string.
package com.blankj.utilcode.util;

public final class iLlil {

    public static String L1LLiIL1I(String s) {
        return s == null ? "" : s;
    }
}
