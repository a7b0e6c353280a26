/*
 * Base of the notification's custom layouts: the package and layout id go to RemoteViews, and each
 * subclass implements refreshPadding with a string callback.
 */
package com.syvetor.yyw.notification;

import android.widget.RemoteViews;

import com.syvetor.basis.callback.Callback;

// Content views of the resident notification
public abstract class IYYWNotificationRemoteViews extends RemoteViews {
    public IYYWNotificationRemoteViews(String packageName, int layoutId) {
        super(packageName, layoutId);
    }

    public abstract void refreshPadding(Callback<String> callback);
}
