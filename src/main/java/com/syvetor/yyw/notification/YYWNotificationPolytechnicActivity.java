/*
 * Turns notification clicks into app navigation. It matches the intent action against decoded
 * constants and reports a stat code. It then shows a splash through SplashAdManager, and when the
 * splash callback fires it records LaunchState.lastAction and either lets the notification
 * provider handle the action or opens the app. The cold-start flag is read once. It decides
 * whether a splash is preloaded first, and whether the app is started by package name or by route.
 * finish() is called straight after the splash request, so every callback runs after this activity
 * has begun finishing.
 */
package com.syvetor.yyw.notification;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.utils.ActivityStack;
import com.syvetor.basis.utils.AppLauncher;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.common.SplashStatReporter;
import com.syvetor.yyw.common.SplashPreloader;
import com.syvetor.yyw.common.LaunchState;
import com.syvetor.yyw.manger.SplashAdManager;
import com.syvetor.yyw.utils.SplashSettings;
import com.syvetor.yyw.utils.NotificationHelper;

public class YYWNotificationPolytechnicActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All branching runs in this UI-thread block. Because finish() sits after the if-chain, an
        // action that matches no branch simply closes the activity with nothing reported or shown.
        ThreadUtils.runOnUiThread(() -> {
            final String action = getIntent().getAction();
            // Read once and captured by every callback, so the post-splash logic acts on the state
            // from before the splash was shown.
            final boolean coldStartUp = SplashSettings.INSTANCE.isColdStartUp(YYWNotificationPolytechnicActivity.this);
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                // Stat codes group the branches: 1 for the first three, 2 for the next two, and 3
                // with the overlay tag for the last.
                SplashStatReporter.report(1, "");
                setCustomSplashPosition(coldStartUp, new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        // Set before launchApp so that anything reading LaunchState during the
                        // launch already sees this action.
                        LaunchState.lastAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                        launchApp(coldStartUp, action);
                    }
                });
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)
                    || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                SplashStatReporter.report(1, "");
                setCustomSplashPosition(coldStartUp, new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        LaunchState.lastAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                        launchApp(coldStartUp, action);
                    }
                });
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                SplashStatReporter.report(1, "");
                setCustomSplashPosition(coldStartUp, new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        // The provider gets the action first here. Only when it returns false is
                        // lastAction set and the main page opened, through NotificationHelper
                        // rather than launchApp.
                        if (!ComponentManager.INSTANCE.getProvider().getNotificationProvider().handleAction(action)) {
                            LaunchState.lastAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                            if (!coldStartUp) {
                                // On a warm start the first openMainPage argument depends on the
                                // foreground activity: false when the app's own activity is on
                                // top, true otherwise. On a cold start it is always false.
                                if (ComponentManager.INSTANCE.getProvider().getActivityProvider().isAppActivity(ActivityUtils.getTopActivity())) { //自己的activity
                                    NotificationHelper.INSTANCE.openMainPage(false, false);
                                } else {
                                    NotificationHelper.INSTANCE.openMainPage(true, false);
                                }
                            } else {
                                NotificationHelper.INSTANCE.openMainPage(false, false);
                            }
                        }
                    }
                });
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                SplashStatReporter.report(2, "");
                setCustomSplashPosition(coldStartUp, new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        LaunchState.lastAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                        launchApp(coldStartUp, action);
                    }
                });
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                SplashStatReporter.report(2, "");
                setCustomSplashPosition(coldStartUp, new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        LaunchState.lastAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                        // This branch opens a page directly and never consults the notification
                        // provider.
                        NotificationHelper.INSTANCE.openPage(StringDecoder.decode(new byte[]{}, new byte[]{}), false);

                    }
                });
            } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                // The tag is read before the callback's reset, so the report carries the tag of
                // the overlay that was clicked.
                SplashStatReporter.report(3, OverlayNotificationManager.getInstance().getTag());
                setOverlayNotificationSplashPosition(coldStartUp, new Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        // The overlay state is cleared before launching, and whether or not the
                        // provider handles the action.
                        OverlayNotificationManager.getInstance().reset();
                        LaunchState.lastAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                        launchApp(coldStartUp, action);
                    }
                });
            }
            // Runs synchronously after the splash request and does not wait for its callback.
            finish();
        });
    }

    /**
     * A true result from the provider means the action was fully handled, and nothing else is
     * launched.
     */
    private void launchApp(boolean coldStartUp, String action) {
        if (!ComponentManager.INSTANCE.getProvider().getNotificationProvider().handleAction(action)) {
            launchAppInternal(coldStartUp);
        }
    }

    /**
     * Uses no activity state, only the flag. A cold start launches by package name with the
     * application context. A warm start routes through ARouter.
     */
    private static void launchAppInternal(boolean coldStartUp) {
        if (!coldStartUp) {
            // only navigate when the app's own activity is not already in front
            if (!ComponentManager.INSTANCE.getProvider().getActivityProvider().isAppActivity(ActivityUtils.getTopActivity())) {
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
            }
        } else {
            AppLauncher.launch(AppContextProvider.getContext(), AppUtils.getAppPackageName());
        }
    }

    /**
     * The preload happens only on a cold start. The splash is shown on ActivityStack's top
     * activity, and SplashAdManager invokes the callback, which carries the post-splash
     * navigation.
     */
    private void setCustomSplashPosition(boolean coldStartUp, Callback<Boolean> callBack) {
        if (coldStartUp) {
            SplashPreloader.preloadCustomSplash();
        }
        SplashAdManager.getInstance().showSplash(StringDecoder.decode(new byte[]{}, new byte[]{}), ActivityStack.getInstance().getTopActivity(), callBack);
    }

    /**
     * Same flow as setCustomSplashPosition, but with the overlay preload and a different decoded
     * position string.
     */
    private void setOverlayNotificationSplashPosition(boolean coldStartUp, Callback<Boolean> callBack) {
        if (coldStartUp) {
            SplashPreloader.preloadOverlaySplash();
        }
        SplashAdManager.getInstance().showSplash(StringDecoder.decode(new byte[]{}, new byte[]{}), ActivityStack.getInstance().getTopActivity(), callBack);
    }
}
