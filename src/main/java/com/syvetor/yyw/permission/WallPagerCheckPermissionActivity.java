package com.syvetor.yyw.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.basis.utils.thread.ThreadUtils;
import com.syvetor.basis.utils.thread.TaskScheduler;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.common.SplashPreloader;
import com.syvetor.yyw.config.YYWUserGroupTestManager;
import com.syvetor.yyw.event.wallpaper.RejectWallpaperEvent;
import com.syvetor.yyw.manger.YYWStartFlowManager;
import com.syvetor.yyw.splash.KpLauncher;
import com.syvetor.yyw.wallpager.LiveWallpaperManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 壁纸设置权限检查Activity
 * 1. 检查并申请设置壁纸所需的权限(存储权限等)
 * 2. 处理开屏广告显示逻辑
 * 3. 管理App启动流程
 * 4. 监听用户操作(拒绝设置、返回App等)
 */
public class WallPagerCheckPermissionActivity extends BaseActivity {

    /**
     * 权限回调接口
     * 定义权限流程中各个阶段的回调方法
     */
    public interface WallpaperPermissionCallback {
        /** 权限授予后的回调 */
        void onGranted();
        /** 开始权限流程前的回调 */
        void onBeforeStart();
        /** App启动流程开始的回调 */
        void onStartFlowBegin();
        /** 设置壁纸超时回调 */
        void onLiveWallpaperTimeout();
        /** 权限被拒绝的回调 */
        void onDenied();
        /** 从系统返回App的回调 */
        void onReturnToApp();
    }

    /** 壁纸设置请求码 */
    private static final int SET_LIVE_WALLPAPER_REQUEST_CODE = WallPagerCheckPermissionActivity.class.hashCode();
    /** 是否需要申请存储权限 */
    private static boolean needStoragePermission;
    /**
     * 跳转到拉起成功页面开关
     */
    public static boolean isLaunchOwnerPage = false;
    /** 延迟展示开屏时传给showKpOnMain的参数 */
    private boolean showKpOnMainWhenStartDragBackShowADelay = false;


    /**
     * 权限检查回调
     * 用于在权限检查完成后通知调用方
     */
    private static WallpaperPermissionCallback permissionCallback;

    /**
     * 启动权限检查Activity
     * @param needStoragePermission 是否需要申请存储权限
     * @param permissionCallback 权限回调接口
     */
    public static void checkPermission(boolean needStoragePermission, WallpaperPermissionCallback permissionCallback) {
        WallPagerCheckPermissionActivity.needStoragePermission = needStoragePermission;
        WallPagerCheckPermissionActivity.permissionCallback = permissionCallback;

        Context context = AppContextProvider.getContext();
        Intent intent = new Intent(context, WallPagerCheckPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean callGoOnAppStartFlow;

    /**
     * 权限流程结束后启动进入App的流程
     */
    private void goOnAppStartFlow() {
        if (callGoOnAppStartFlow) {
            return;
        }
        if (permissionCallback != null) {
            permissionCallback.onStartFlowBegin();
        }
        finish();

        if (permissionCallback != null) {
            if (LiveWallpaperManager.Helper.isLiveWallpaperActive(AppContextProvider.getContext())) {
                permissionCallback.onGranted();
            } else {
                permissionCallback.onDenied();
            }

            permissionCallback = null;
        }

        callGoOnAppStartFlow = true;

    }

    private static final long START_ACTIVITY_MAX_TIME = 5000L;
    private static Runnable startActivityFailRunnable = null;

    private static final int STORAGE_REQUEST_CODE_PERMISSION = 2;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == STORAGE_REQUEST_CODE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SplashPreloader.recordEventWithParam(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
            } else {
                SplashPreloader.recordEventWithParam(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        }
    }

    private void startDragBackShowADelay() {
        long[] dragBackDelays = YYWUserGroupTestManager.Holder.getInstance().getDragBackDelays();
        if (dragBackDelays == null || dragBackDelays.length != 2) {
            return;
        }
        long delayShowAD = dragBackDelays[0];
        long delayLoadAD = dragBackDelays[1];

        String adDelayTimeStr = StringDecoder.decode(new byte[]{},new byte[]{});

        String adLoadTimeStr = StringDecoder.decode(new byte[]{},new byte[]{}) + delayLoadAD / 1000 + StringDecoder.decode(new byte[]{},new byte[]{});

        String adShowDelayTimeStr = StringDecoder.decode(new byte[]{},new byte[]{});

        String adShowTimeStr = StringDecoder.decode(new byte[]{},new byte[]{}) + delayShowAD / 1000 + StringDecoder.decode(new byte[]{},new byte[]{});
        if(delayLoadAD >= 0){
            mainHandler.postDelayed(() -> {
                String RecievDelayLoadADStr = StringDecoder.decode(new byte[]{},new byte[]{});
                String doNativeStr = StringDecoder.decode(new byte[]{},new byte[]{});
                KpLauncher.launch();
            }, delayLoadAD);
        }

        mainHandler.postDelayed(() -> {
            String RecievDelayShowADStr = StringDecoder.decode(new byte[]{},new byte[]{});
            String doNativeStr = StringDecoder.decode(new byte[]{},new byte[]{});

            isLaunchOwnerPage = true;
            YYWStartFlowManager.Holder.getInstance().showKpOnMain(showKpOnMainWhenStartDragBackShowADelay);

        }, delayShowAD);
    }

    private void startDelayReject() {
        long[] kpDelays = YYWUserGroupTestManager.Holder.getInstance().getKpDelays();
        if (kpDelays == null || kpDelays.length != 2) {
            return;
        }
        long delayShowAD = kpDelays[0];
        long type = kpDelays[1];
        if (type == 1) {
            showKpOnMainWhenStartDragBackShowADelay = true;
        } else {
            showKpOnMainWhenStartDragBackShowADelay = false;
        }
        String adDelayTimeStr = StringDecoder.decode(new byte[]{},new byte[]{});
        String adLoadTimeStr = StringDecoder.decode(new byte[]{},new byte[]{}) + delayShowAD / 1000 + StringDecoder.decode(new byte[]{},new byte[]{});
        mainHandler.postDelayed(() -> {
            String RecievDelayShowADStr = StringDecoder.decode(new byte[]{},new byte[]{});
            String doNativeStr = StringDecoder.decode(new byte[]{},new byte[]{});
            isLaunchOwnerPage = true;
            ThreadUtils.post(() -> {
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{},new byte[]{})).navigation();
                TaskScheduler.postWhenReady(() -> { goOnAppStartFlow();isLaunchOwnerPage = false; },true);
            });
        }, delayShowAD);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == SET_LIVE_WALLPAPER_REQUEST_CODE) {
            goOnAppStartFlow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRejectWallpaperEvent(RejectWallpaperEvent rejectWallpaperEvent) {
        mainHandler.removeCallbacksAndMessages(null);

        TaskScheduler.postDelayed(() -> {
            // 还没有启动App
            if (!callGoOnAppStartFlow) {
                String doNativeStr = StringDecoder.decode(new byte[]{},new byte[]{});
                String doNatives = StringDecoder.decode(new byte[]{},new byte[]{});

                ThreadUtils.post(() -> {
                    ARouter.getInstance().build(StringDecoder.decode(new byte[]{},new byte[]{})).navigation();
                    TaskScheduler.post(() -> goOnAppStartFlow());

                });

            }

        },300);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        EventBus.getDefault().register(this);
        isLaunchOwnerPage = false;
        if (startActivityFailRunnable != null) {
            // 取消超时回调
            mainHandler.removeCallbacksAndMessages(startActivityFailRunnable);
            startActivityFailRunnable = null;
        }

        // 拉起壁纸设置页面
        LiveWallpaperManager.Helper.startSetLiveWallpaper(this, SET_LIVE_WALLPAPER_REQUEST_CODE, () -> {
            if (permissionCallback != null) {
                permissionCallback.onLiveWallpaperTimeout();
            }
        }, () -> {
            if (permissionCallback != null) {
                permissionCallback.onBeforeStart();
            }

            if (needStoragePermission) {
                TaskScheduler.postDelayed(() -> {
                    SplashPreloader.recordEvent(StringDecoder.decode(new byte[]{},new byte[]{}));
                    ActivityCompat.requestPermissions(
                            WallPagerCheckPermissionActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_REQUEST_CODE_PERMISSION);
                }, 200);

            }


            startDragBackShowADelay();
            startDelayReject();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissionCallback != null) {
            permissionCallback.onReturnToApp();
        }
    }
}
