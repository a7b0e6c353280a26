/*
 * Keeps a foreground service running to show the app's resident notification. startServiceIfNeeded
 * starts it from the application context only when NotificationCenter reports it is not running.
 * onStartCommand then records start and permission stats and promotes the service to the
 * foreground with NotificationCenter's notification and id, asking the system to restart it if it
 * is killed.
 */
package com.syvetor.yyw.service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.syvetor.basis.config.ServiceConfig;
import com.syvetor.basis.utils.PermissionChecker;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.yyw.common.SplashStatReporter;
import com.syvetor.yyw.notification.NotificationCenter;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

/**
 * 常驻通知服务
 */
public class HBService extends Service {
    public static void startServiceIfNeeded() {
        // Any start failure is swallowed, so callers never see an exception; an example is the
        // IllegalStateException Android 8+ throws when a service is started from the background.
        if (!NotificationCenter.isRunning(null, -1, NotificationCenter.getInstance().getServiceConfig().serviceKey)) {
            try {
                Intent i = new Intent(AppContextProvider.getContext(), HBService.class);
                AppContextProvider.getContext().startService(i);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        super.onStartCommand(intent, flags, startId);
        Notification notification = NotificationCenter.getInstance().getNotification();
        int id = NotificationCenter.getInstance().getNotificationId();
        // The start is recorded before the permission check, but the result and message are
        // recorded only when the permission for serviceKey is granted.
        SplashStatReporter.recordStart(1);
        ServiceConfig serviceConfig = NotificationCenter.getInstance().getServiceConfig();
        boolean hasPermission = PermissionChecker.hasPermission(AppContextProvider.getContext(), serviceConfig.serviceKey);
        if (hasPermission) {
            SplashStatReporter.recordResult(1);
            SplashStatReporter.recordMessage(1, "");
        }
        // The three-argument startForeground exists only from Android 10 (Q), so older releases
        // fall back to the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 使用清单中声明的前台服务类型
            startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
        } else {
            startForeground(id, notification);
        }
        // START_STICKY lets the system recreate the service after killing it, and the intent may
        // then be null.
        return START_STICKY;
    }


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

}
