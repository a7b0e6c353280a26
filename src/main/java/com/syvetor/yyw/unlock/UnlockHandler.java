package com.syvetor.yyw.unlock;

import android.content.Context;

import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.basis.utils.AppLauncher;

/** Brings the app up after the wallpaper saw an unlock. */
public class UnlockHandler {

    public static void handleUnlock() {
        Context context = AppContextProvider.getContext();
        AppLauncher.launch(context, context.getPackageName());
    }
}
