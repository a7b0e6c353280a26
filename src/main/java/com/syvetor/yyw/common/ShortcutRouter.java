package com.syvetor.yyw.common;

import com.alibaba.android.arouter.launcher.ARouter;

// Opens a shortcut's target page by its route, remembering which shortcut asked
public class ShortcutRouter {
    private static String source;

    public static void setSource(String value) {
        source = value;
    }

    public static void openTarget(String path) {
        ARouter.getInstance().build(path).navigation();
    }
}
