/*
 * Runs as a short-lived launch activity that onCreate finishes at once, while a task posted to the
 * main thread dispatches on the launching intent's action. Most branches clear needHotStartAdPage,
 * set launchAppByClickWidget, work out a cold-start flag and ask AdManager for an ad. The ad
 * callback stores a pending target in LaunchState, checks the provider's policy for the action,
 * and then opens a page through the JS bridge, the router, UrlOpener or the main-page helper.
 * Other branches post a launch event and set session and widget flags, or hand off to another
 * installed app. Every posted run then also observes the ad config and fires the ad tracker when
 * the config reports true.
 */
package com.syvetor.yyw.deskcomponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.bridge.JsBridge;
import com.syvetor.basis.callback.ResultCallback;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.basis.utils.StatusBarHelper;
import com.syvetor.basis.utils.thread.TaskRunner;
import com.syvetor.basis.utils.UrlOpener;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.config.ConfigEntry;
import com.syvetor.yyw.event.WidgetLaunchEvent;
import com.syvetor.yyw.state.AdStateManager;
import com.syvetor.yyw.common.LaunchState;
import com.syvetor.yyw.stats.WidgetStatistics;
import com.syvetor.yyw.utils.AdManager;
import com.syvetor.yyw.utils.NotificationHelper;
import com.syvetor.yyw.utils.SessionTracker;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WidgetPolytechnicActivity extends BaseActivity {
    /**
     * Process-wide flag; every branch in onCreate except the ACTION_OPEN_APP one sets it to false,
     * and this class never sets it to true.
     */
    public static boolean needHotStartAdPage = false;

    /**
     * Set to true by each branch that requests an ad; this class never resets it, so it stays true
     * for the rest of the process once such a branch has run.
     */
    public static boolean launchAppByClickWidget = false;

    /**
     * Builds a one-entry JSON object and sends its string form through the JsBridge singleton;
     * three ad branches call it before opening the page. A JSONException from put is only printed,
     * so the message is still sent, possibly as an empty object.
     */
    public static void goToGetRedPocket() {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsBridge.getInstance().sendMessage(params.toString());
    }

    /**
     * Same shape as goToGetRedPocket and differs only in the key and value it puts; only the
     * big-wheel branch calls it, just before openAdPageInternal.
     */
    public static void goToBigWheel() {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsBridge.getInstance().sendMessage(params.toString());
    }

    /**
     * When the target package is missing, the user gets a short toast and nothing starts.
     * Otherwise its launch intent gets a boolean extra and is started, and any exception from
     * starting it is swallowed, so a failure gives no feedback.
     */
    public static void goToScanPage(Context context) {
        if (!AppUtils.isAppInstalled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null != intent) {
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            // DO NOTHING
        }
    }

    /**
     * Uses the same install check and toast as goToScanPage, then starts an implicit intent built
     * from an action and a data URI; unlike goToScanPage, exceptions from startActivity are not
     * caught here.
     */
    private final void gotoZfbScanPage() {
        if (!AppUtils.isAppInstalled(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            ToastUtils.showShort(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})));
        startActivity(intent);
    }

    /**
     * Cases by list contents: null or empty gives true; exactly [this] gives true; a single other
     * activity gives false; two or more activities, such as [main, this], give false. The calls
     * before the return only compute values that are thrown away, so only the return expression
     * decides the result.
     */
    private boolean isColdStartUp() {
        List<Activity> activityList = ActivityUtils.getActivityList();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (StringDecoder.decode(new byte[]{}, new byte[]{}) + activityList == null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            activityList.size();
        }
        // Cold start when no activity other than this one is alive
        return (activityList == null || activityList.size() < 2)
                && (activityList == null || activityList.size() != 1 || activityList.get(0) == this);
    }

    /**
     * On a cold start it opens the app's own package name through UrlOpener with the application
     * context, then returns. On a warm start it routes to a page only when the top activity is not
     * one of the app's activities, as the component provider judges it; otherwise nothing is
     * opened.
     */
    public static void openAdPageInternal(boolean coldStart) {
        if (coldStart) {
            UrlOpener.openUrl(AppContextProvider.getContext(), AppUtils.getAppPackageName());
            return;
        }

        if (!ComponentManager.INSTANCE.getProvider().getActivityProvider().isAppActivity(ActivityUtils.getTopActivity())) {
            ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
        }
    }

    /**
     * A null runnable is a no-op; each caller here passes a lambda, so the body always runs at
     * once on the callback's thread.
     */
    private static void runIfNotNull(Runnable runnable){
        if (runnable == null) {
            return;
        }
        runnable.run();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before the posted work, while the activity is still being created.
        StatusBarHelper.setup(this);

        // The task runs after onCreate returns, so finish() below has already been requested when
        // the branches execute; they still read getIntent() and pass this to goToScanPage and
        // shouldShowAd.
        TaskRunner.MAIN.post(() -> {
            // With a null intent no branch runs, but the ad config observer below is still
            // registered.
            if (getIntent() != null) {
                final String action = getIntent().getAction();

                // Widget open-app action: no ad is requested here. It posts WidgetLaunchEvent on
                // the default EventBus, starts session tracking, enables hot start and marks the
                // widget flag, and it leaves both static flags of this class as they are.
                if (BaseAppWidgetProvider.ACTION_OPEN_APP.equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                    EventBus.getDefault().post(new WidgetLaunchEvent());
                    SessionTracker.start();
                    AdStateManager.setHotStartEnabled(true);
                    WidgetStatistics.setWidgetFlag(true);
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;

                    // Worked out before the ad request and captured as final, so the callback acts
                    // on the activity stack as it was at click time, not when the ad finishes.
                    final boolean isColdStart = isColdStartUp();
                    AdManager.INSTANCE.requestAd(isColdStart, new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean success) {
                            // Only this branch records the widget click statistic and refreshes
                            // the 4x1 widgets.
                            WidgetStatistics.onWidgetClick();
                            RechargeAppWidgetProvider4x1.updateWidgets(AppContextProvider.getContext());
                            WidgetPolytechnicActivity.runIfNotNull(() -> {
                                // The pending target is stored before the policy check, so it is
                                // kept even when the action is blocked.
                                LaunchState.pendingTarget = StringDecoder.decode(new byte[]{}, new byte[]{});

                                // A blocked action stops here, after the ad request and before any
                                // navigation.
                                if (ComponentManager.INSTANCE.getProvider().getPolicy().isBlocked(action)) {
                                    return;
                                }
                                openAdPageInternal(isColdStart);
                            });
                        }
                    });
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                    needHotStartAdPage = false;
                    // Scan action: no ad request, and launchAppByClickWidget is left as is;
                    // control passes to another installed app.
                    goToScanPage(this);
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;

                    final boolean isColdStart = isColdStartUp();
                    AdManager.INSTANCE.requestAd(isColdStart, new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean success) {
                            // Same ad flow as the branch above, but without the statistics and
                            // widget refresh.
                            WidgetPolytechnicActivity.runIfNotNull(() -> {
                                LaunchState.pendingTarget = StringDecoder.decode(new byte[]{}, new byte[]{});

                                if (ComponentManager.INSTANCE.getProvider().getPolicy().isBlocked(action)) {
                                    return;
                                }
                                // The bridge message is sent before the page is opened, so it goes
                                // out even when openAdPageInternal opens nothing on a warm start.
                                goToBigWheel();
                                openAdPageInternal(isColdStart);

                            });
                        }
                    });
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;

                    final boolean isColdStart = isColdStartUp();
                    AdManager.INSTANCE.requestAd(isColdStart, new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean success) {
                            WidgetPolytechnicActivity.runIfNotNull(() -> {
                                LaunchState.pendingTarget = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                if (ComponentManager.INSTANCE.getProvider().getPolicy().isBlocked(action)) {
                                    return;
                                }
                                // Sends the red-pocket bridge message and then opens the page; the
                                // two branches below repeat this flow for their own actions and
                                // pending targets.
                                goToGetRedPocket();
                                openAdPageInternal(isColdStart);
                            });
                        }
                    });
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;

                    // Here the flag comes from AdManager.shouldShowAd(this) rather than
                    // isColdStartUp, so it holds the ad manager's verdict and not the
                    // activity-stack check.
                    final boolean isColdStart = AdManager.INSTANCE.shouldShowAd(this);
                    AdManager.INSTANCE.requestAd(isColdStart, new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean success) {
                            WidgetPolytechnicActivity.runIfNotNull(() -> {
                                LaunchState.pendingTarget = StringDecoder.decode(new byte[]{}, new byte[]{});

                                if (ComponentManager.INSTANCE.getProvider().getPolicy().isBlocked(action)){
                                    return;
                                }

                                // The first argument of openMainPage is true only on a warm start
                                // whose top activity is not an app activity; a warm start inside
                                // the app and a cold start both pass false, false.
                                if (!isColdStart) {
                                    if (ComponentManager.INSTANCE.getProvider().getActivityProvider().isAppActivity(ActivityUtils.getTopActivity())) {
                                        NotificationHelper.INSTANCE.openMainPage(false, false);
                                    } else {
                                        NotificationHelper.INSTANCE.openMainPage(true, false);
                                    }
                                } else {
                                    NotificationHelper.INSTANCE.openMainPage(false, false);
                                }
                            });
                        }
                    });
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    // Another red-pocket branch with its own matched action and pending target;
                    // the ad flow is the same as above.
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;

                    final boolean isColdStart = isColdStartUp();
                    AdManager.INSTANCE.requestAd(isColdStart, new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean success) {
                            WidgetPolytechnicActivity.runIfNotNull(() -> {
                                LaunchState.pendingTarget = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                if (ComponentManager.INSTANCE.getProvider().getPolicy().isBlocked(action)) {
                                    return;
                                }
                                goToGetRedPocket();
                                openAdPageInternal(isColdStart);
                            });
                        }
                    });
                } else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(action)) {
                    // Last red-pocket branch; an action that matches none of the branches runs no
                    // branch code and goes straight to the config observer below.
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    String logAction = StringDecoder.decode(new byte[]{}, new byte[]{});
                    needHotStartAdPage = false;
                    launchAppByClickWidget = true;

                    final boolean isColdStart = isColdStartUp();
                    AdManager.INSTANCE.requestAd(isColdStart, new ResultCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean success) {
                            WidgetPolytechnicActivity.runIfNotNull(() -> {
                                LaunchState.pendingTarget = StringDecoder.decode(new byte[]{},
                                        new byte[]{});
                                if (ComponentManager.INSTANCE.getProvider().getPolicy().isBlocked(action)) {
                                    return;
                                }
                                goToGetRedPocket();
                                openAdPageInternal(isColdStart);
                            });
                        }
                    });
                }
            }

            // Registered on every posted run, whatever the action, after the matching branch has
            // started its work.
            ConfigEntry.getInstance().observeAdConfig(new ResultCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    if (result) {
                        com.syvetor.yyw.tracker.AdTracker.INSTANCE.getController().trigger(1);
                    }
                }
            });
        });

        // Called synchronously, so the activity finishes without waiting for the posted task or
        // any ad callback.
        finish();
    }
}
