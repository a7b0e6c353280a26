package com.syvetor.yyw.permission;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.common.LaunchState;

/**
 * 系统弹窗权限
 * 用于管理应用程序的悬浮窗权限，确保应用可以在其他应用之上显示界面
 */
public class CanDrawOverlaysPermissionActivity extends BaseActivity {
    /** 悬浮窗权限请求码 */
    private static final int CAN_DRAW_OVERLAYS_REQUEST_CODE = CanDrawOverlaysPermissionActivity.class.hashCode();
    /** 权限回调对象 */
    private static PermissionCallback permissionCallback;

    /**
     * 检查悬浮窗权限
     *
     * @param permissionCallback 权限回调接口
     */
    public static void checkPermission(PermissionCallback permissionCallback) {
        CanDrawOverlaysPermissionActivity.permissionCallback = permissionCallback;

        Context context = AppContextProvider.getContext();
        // 启动权限检查Activity
        Intent intent = new Intent(context, CanDrawOverlaysPermissionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // 禁用Activity过渡动画
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAN_DRAW_OVERLAYS_REQUEST_CODE) {
            finish();
            if (permissionCallback == null) {
                return;
            }
            // 检查权限结果并回调
            if (Settings.canDrawOverlays(AppContextProvider.getContext())) {
                permissionCallback.onGranted();
            } else {
                permissionCallback.onDenied();
            }
            permissionCallback = null;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LaunchState.setStarted(true);
        // 启动系统悬浮窗权限设置页面
        startActivityForResult(new Intent(StringDecoder.decode(new byte[]{},new byte[]{}),
                Uri.parse(StringDecoder.decode(new byte[]{},new byte[]{})+AppContextProvider.getContext().getPackageName())),
                CAN_DRAW_OVERLAYS_REQUEST_CODE);
    }

    /**
     * 权限回调接口
     */
    public interface PermissionCallback {
        /** 授予权限回调 */
        void onGranted();
        /** 拒绝权限回调 */
        void onDenied();
    }
}
