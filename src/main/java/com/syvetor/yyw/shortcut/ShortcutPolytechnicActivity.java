/*
 * Handles taps on the app's launcher shortcuts. onCreate reads the intent action and sets the
 * shared static launch flags, and for five of the six actions it asks SplashAdManager for an ad
 * before opening the destination page from the ad callback. The uninstall, delete and remove
 * actions first close UninstallActivity and then reopen it with an entry type. The red-pack action
 * opens the red pocket page, withdraw opens the main page, and test opens the test provider
 * without an ad. The activity finishes as soon as the branch returns.
 */
package com.syvetor.yyw.shortcut;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.UserManager;
import com.syvetor.basis.utils.thread.MainThreadHelper;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.activity.RedPocketReceivedActivity;
import com.syvetor.yyw.common.ShortcutRouter;
import com.syvetor.yyw.common.LaunchState;
import com.syvetor.yyw.manger.SplashAdManager;
import com.syvetor.yyw.utils.NotificationHelper;

//点击快捷图标使用的页面
public class ShortcutPolytechnicActivity extends BaseActivity {
    /**
     * These action strings are matched against the launching intent's action in onCreate, and each
     * one selects one branch.
     */
    public static final String ACTION_CLICK_SHORTCUT_UNINSTALL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_DELETE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_REMOVE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_TEST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_REDPACK = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ACTION_CLICK_SHORTCUT_WITHDRAW = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHORTCUT_EXTRA = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SHORTCUT_EXTRA_FIRST_IN = StringDecoder.decode(new byte[]{}, new byte[]{});
    //是否需要启动广告页
    public static boolean isNeedLaunchAdPage = false;
    //通过快捷图标启动应用是否不需要启动开屏。
    public static boolean isNoNeedSplashScreenA2 = false;
    /**
     * 是否是通过快捷图标启动APP，false 标志不是
     */
    public static boolean launchAppByShortcut = false;


    /**
     * Called before the ad request in the uninstall, delete and remove branches, so the
     * UninstallActivity opened from the callback does not sit on top of an older one.
     */
    private void checkFinishUninstallActivity() {
        //先关闭UninstallActivity
        ActivityUtils.finishActivity(UninstallActivity.class);
    }

    /**
     * launchSource is set before startActivity so that it is already in place when the started
     * page is created.
     */
    private void startActivityInternal(Intent intent) {
        LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        // A missing intent leaves nothing to route, so the activity closes at once.
        if (intent == null) {
            finish();
            return;
        }
        // The routing and the final finish() both run inside this posted block, in the order
        // shown.
        MainThreadHelper.runOnUiThread(() -> {
            // The constant is the receiver of equals, so a null action matches no branch and falls
            // through to the last else.
            if (ACTION_CLICK_SHORTCUT_UNINSTALL.equals(intent.getAction())) {
                // Flags are set before the ad request so they already hold when the callback opens
                // the next page.
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                checkFinishUninstallActivity();
                // The Boolean result is not checked, so UninstallActivity opens whatever the ad
                // request reports once the callback runs.
                SplashAdManager.getInstance().requestAd(StringDecoder.decode(new byte[]{}, new byte[]{}), UserManager.getInstance().getUserId(), new com.syvetor.basis.callback.Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        Intent i = new Intent(ShortcutPolytechnicActivity.this, UninstallActivity.class);
                        i.putExtra(UninstallActivity.UNINSTALL_ENTER_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        startActivityInternal(i);
                    }
                });
            } else if (ACTION_CLICK_SHORTCUT_DELETE.equals(intent.getAction())) {
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                checkFinishUninstallActivity();
                SplashAdManager.getInstance().requestAd(StringDecoder.decode(new byte[]{}, new byte[]{}), UserManager.getInstance().getUserId(), new com.syvetor.basis.callback.Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        Intent i = new Intent(ShortcutPolytechnicActivity.this, UninstallActivity.class);
                        i.putExtra(UninstallActivity.UNINSTALL_ENTER_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        startActivityInternal(i);
                    }
                });
            } else if (ACTION_CLICK_SHORTCUT_REMOVE.equals(intent.getAction())) {
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                checkFinishUninstallActivity();
                SplashAdManager.getInstance().requestAd(StringDecoder.decode(new byte[]{}, new byte[]{}), UserManager.getInstance().getUserId(), new com.syvetor.basis.callback.Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        Intent i = new Intent(ShortcutPolytechnicActivity.this, UninstallActivity.class);
                        i.putExtra(UninstallActivity.UNINSTALL_ENTER_TYPE, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        startActivityInternal(i);
                    }
                });
            } else if (ACTION_CLICK_SHORTCUT_REDPACK.equals(intent.getAction())) {
                isNeedLaunchAdPage = false;
                launchAppByShortcut = true;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                SplashAdManager.getInstance().requestAd(StringDecoder.decode(new byte[]{}, new byte[]{}), UserManager.getInstance().getUserId(), new com.syvetor.basis.callback.Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        // The router source and target, then launchSource, are set before
                        // launchPage so the red pocket page opens with them in place.
                        ShortcutRouter.setSource(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        ShortcutRouter.openTarget(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                        NotificationHelper.INSTANCE.launchPage(RedPocketReceivedActivity.Companion.createIntent());
                    }
                });
            } else if (ACTION_CLICK_SHORTCUT_WITHDRAW.equals(intent.getAction())) {
                // This is the only branch that sets isNeedLaunchAdPage and isNoNeedSplashScreenA2
                // to true.
                isNeedLaunchAdPage = true;
                isNoNeedSplashScreenA2 = true;
                launchAppByShortcut = true;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                SplashAdManager.getInstance().requestAd(StringDecoder.decode(new byte[]{}, new byte[]{}), UserManager.getInstance().getUserId(), new com.syvetor.basis.callback.Callback<Boolean>() {
                    @Override
                    public void onResult(Boolean value) {
                        LaunchState.launchSource = StringDecoder.decode(new byte[]{}, new byte[]{});
                        // The main page is opened through NotificationHelper rather than
                        // startActivityInternal, so launchSource is set by hand just before.
                        NotificationHelper.INSTANCE.openMainPage(false, false);
                    }
                });
            } else if (ACTION_CLICK_SHORTCUT_TEST.equals(intent.getAction())) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                ComponentManager.INSTANCE.getProvider().getTestProvider().openTest();
            } else {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + getIntent();
            }
            // This runs for every branch as soon as it returns, without waiting for the ad
            // callbacks that open the next page.
            finish();
        });
    }
}
