/*
 * Holds one shared instance that builds the resident notification and answers whether it is
 * posted. getNotification creates the channel named by the ServiceConfig key on Android 8 and
 * later, then builds an ongoing notification on that same channel with the custom content view;
 * getNotificationId gives the id callers post it under. isRunning scans the active notifications
 * by id and channel and needs no instance.
 */
package com.syvetor.yyw.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.service.notification.StatusBarNotification;

import com.syvetor.basis.config.ServiceConfig;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.yyw.R;

// The resident notification: its channel, id and content
public class NotificationCenter {
    private static final NotificationCenter INSTANCE = new NotificationCenter();
    /**
     * The fixed id callers post under; posting again with the same id replaces the shown
     * notification rather than adding a second one.
     */
    private static final int NOTIFICATION_ID = 1001;
    private final ServiceConfig serviceConfig = new ServiceConfig("yyw_resident");

    public static NotificationCenter getInstance() {
        return INSTANCE;
    }

    public ServiceConfig getServiceConfig() {
        return serviceConfig;
    }

    public int getNotificationId() {
        return NOTIFICATION_ID;
    }

    public Notification getNotification() {
        Context context = AppContextProvider.getContext();
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // The builder below must use this same key, since on Android 8 and later a
            // notification on a channel that does not exist is not shown; creating an existing
            // channel again does not add another.
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    serviceConfig.serviceKey, context.getString(R.string.yyw_channel_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, serviceConfig.serviceKey);
        } else {
            builder = new Notification.Builder(context);
        }
        // setOngoing keeps the user from swiping the notification away.
        return builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setCustomContentView(new YYWNotificationRemoteViews1(context))
                .setOngoing(true)
                .build();
    }

    // Whether a notification with this id (-1: any) on this channel is posted
    public static boolean isRunning(Context context, int id, String channelId) {
        // A null context falls back to the application context.
        if (context == null) {
            context = AppContextProvider.getContext();
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (StatusBarNotification sbn : manager.getActiveNotifications()) {
            // Before Android 8 notifications have no channel, so only the id is matched; from 8 on
            // both must match and channelId must not be null. Example: id -1 with channel
            // yyw_resident is true for any posted notification on that channel.
            if ((id == -1 || sbn.getId() == id)
                    && (Build.VERSION.SDK_INT < 26 || channelId.equals(sbn.getNotification().getChannelId()))) {
                return true;
            }
        }
        return false;
    }
}
