package com.syvetor.yyw.splash;

import android.util.Log;

// Stand-in: loads the splash ad; no ad here, it only logs.
public class KpLauncher {

    public static void launch() {
        Log.d("KpLauncher", "launch: no ad");
    }
}
