/*
 * A transparent activity, reached through its ARouter route, that reads a launch type from the
 * intent when it is created. Only if that type equals a decoded expected value does it start the
 * wallpaper flow through WallpaperHelper, and it finishes right away in either case. onNewIntent
 * only passes the intent on to Sensors Data push tracking.
 */
package com.syvetor.yyw.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.wallpager.WallpaperHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 特殊透明Activity
 */
@Route(path = "/gz_yyw/activity/YYWTransparentActivity")
public class YYWTransparentActivity extends Activity{

    @Autowired(name = "type")
    public String launchType;
    public final String expectedType = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inject must run before the check below, because it is what sets launchType from the
        // intent extras. Without it, launchType stays null and nothing starts.
        ARouter.getInstance().inject(this);
        if (!TextUtils.isEmpty(launchType) && expectedType.equals(launchType)){
            WallpaperHelper.instance.getInstance().start();
        }
        // Called whether or not the wallpaper flow started, so the activity closes straight after
        // onCreate in both cases.
        finish();
    }

    @SensorsDataInstrumented
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
