/*
 * Application startup: sets up the shared context, utilcode's Utils and MMKV in that order, then
 * starts the notification service, so that helpers reading AppContextProvider or MMKV work from
 * then on.
 */
package com.syvetor.yyw;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.yyw.service.HBService;
import com.tencent.mmkv.MMKV;

public class YywApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Comes first so anything later in onCreate can call AppContextProvider.getContext.
        AppContextProvider.init(this);
        Utils.init(this);
        MMKV.initialize(this);
        // 常驻通知服务
        HBService.startServiceIfNeeded();
    }
}
