package com.syvetor.yyw.event;

// Posted on EventBus when the app is opened from its desktop widget
public class WidgetLaunchEvent {
}
