/*
 * Builds the 4x1 widget's views and binds its open button to an activity intent. The system's
 * onUpdate and the static updateWidgets both lead into update, so each path gives every listed
 * instance the same RemoteViews; updateWidgets looks up the ids itself, for callers outside a
 * widget update broadcast.
 */
package com.syvetor.yyw.deskcomponent;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.syvetor.yyw.R;

// The 4x1 desktop widget: its button opens the app through WidgetPolytechnicActivity
public class RechargeAppWidgetProvider4x1 extends BaseAppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] ids) {
        update(context, manager, ids);
    }

    public static void updateWidgets(Context context) {
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Asks the manager for every placed instance of this provider, so one call refreshes them
        // all.
        update(context, manager, manager.getAppWidgetIds(new ComponentName(context, RechargeAppWidgetProvider4x1.class)));
    }

    private static void update(Context context, AppWidgetManager manager, int[] ids) {
        Intent intent = new Intent(context, WidgetPolytechnicActivity.class).setAction(ACTION_OPEN_APP)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.yyw_widget_recharge_4x1);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each update reuse one PendingIntent and
        // replace its extras; FLAG_IMMUTABLE meets the mutability flag Android 12 and later
        // demand.
        views.setOnClickPendingIntent(R.id.widget_btn_open, PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.updateAppWidget(ids, views);
    }
}
