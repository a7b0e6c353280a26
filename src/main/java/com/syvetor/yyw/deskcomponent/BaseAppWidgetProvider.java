package com.syvetor.yyw.deskcomponent;

import android.appwidget.AppWidgetProvider;

// Desktop widgets of the app
public abstract class BaseAppWidgetProvider extends AppWidgetProvider {
    public static final String ACTION_OPEN_APP = "com.syvetor.yyw.widget.OPEN_APP";
}
