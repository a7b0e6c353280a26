// Stand-in for AndroidUtilCode (not available here): null-safe string.
package com.blankj.utilcode.util;

public final class StringUtils {

    public static String null2Length0(String s) {
        return s == null ? "" : s;
    }
}
