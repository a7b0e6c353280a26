package com.syvetor.yyw.manger;

import android.util.Log;

// Stand-in: splash-ad start flow; no ad here, it only logs.
public class YYWStartFlowManager {

    public static final class Holder {
        private static final YYWStartFlowManager INSTANCE = new YYWStartFlowManager();

        public static YYWStartFlowManager getInstance() {
            return INSTANCE;
        }
    }

    public void showKpOnMain(boolean b) {
        Log.d("YYWStartFlowManager", "showKpOnMain " + b + ": no ad");
    }
}
