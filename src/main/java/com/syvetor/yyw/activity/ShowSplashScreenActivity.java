package com.syvetor.yyw.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.activity.BaseTransparentActivity;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.vipgift.StringDecoder;

/**
 * An invisible activity that runs one callback once it reaches the foreground. start() stores the
 * callback in a static field and launches the activity, and onResume() finishes the activity, runs
 * the stored callback and clears it. The layout id of 0 and the zero-duration transitions on start
 * and finish keep it from showing. Only one callback is pending at a time: a new start() runs any
 * callback still waiting before replacing it.
 */
@Route(path = "/gz_yyw/main/ShowSplashScreenActivity")
public class ShowSplashScreenActivity extends BaseTransparentActivity {

    /**
     * Static, so it outlives any single instance; start() sets it and onResume() clears it after
     * running it.
     */
    private static Runnable mCallback;

    public static void start(Activity activity, Runnable callback){
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        if (mCallback != null){
            mCallback.run();
        }
        mCallback = callback;
        // When neither the argument nor ActivityUtils supplies an activity, it falls back to the
        // application context, which needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (activity == null) {
            Context context = AppContextProvider.getContext();
            Intent intent = new Intent(context, ShowSplashScreenActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        activity.startActivity(new Intent(activity, ShowSplashScreenActivity.class));
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected int layoutResID() {
        return 0;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // finish() only schedules teardown, so the callback below still runs during this same
        // onResume call.
        finish();

        // 如果有待执行的回调，触发一次并清空
        if(mCallback != null){
            mCallback.run();
            mCallback = null;

            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
        }
    }
}
