package com.syvetor.yyw.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.syvetor.basis.callback.Callback;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.basis.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.yyw.R;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class YYWNotificationRemoteViews1 extends IYYWNotificationRemoteViews {
    static final String ACTION_PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String ACTION_SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    static final String ACTION_TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});

    public YYWNotificationRemoteViews1(Context context) {
        super(context.getPackageName(), R.layout.hh_yyw_notification_view_1);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setClass(AppContextProvider.getContext(), YYWNotificationPolytechnicActivity.class);
        int iv_l_btn = R.id.iv_l_btn;
        int hashCode = StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode();
        PushAutoTrackHelper.hookIntentGetActivity(context, hashCode, intent, 134217728);
        PendingIntent activity = PendingIntent.getActivity(context, hashCode, intent, 134217728);
        PushAutoTrackHelper.hookPendingIntentGetActivity(activity, context, hashCode, intent, 134217728);
        setOnClickPendingIntent(iv_l_btn, activity);
        Intent intent2 = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent2.setClass(AppContextProvider.getContext(), YYWNotificationPolytechnicActivity.class);
        int hashCode2 = StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode();
        PushAutoTrackHelper.hookIntentGetActivity(context, hashCode2, intent2, 134217728);
        PendingIntent activity1 = PendingIntent.getActivity(context, hashCode2, intent2, 134217728);
        PushAutoTrackHelper.hookPendingIntentGetActivity(activity1, context, hashCode2, intent2, 134217728);
        setOnClickPendingIntent(iv_l_btn, activity1);
        Intent intent3 = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent3.setClass(AppContextProvider.getContext(), YYWNotificationPolytechnicActivity.class);
        int iv_r_btn = R.id.iv_r_btn;
        int hashCode3 = StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode();
        PushAutoTrackHelper.hookIntentGetActivity(context, hashCode3, intent3, 134217728);
        PendingIntent activity2 = PendingIntent.getActivity(context, hashCode3, intent3, 134217728);
        PushAutoTrackHelper.hookPendingIntentGetActivity(activity2, context, hashCode3, intent3, 134217728);
        setOnClickPendingIntent(iv_r_btn, activity2);
        if (SystemHelper.shouldHidePadding()) {
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        } else {
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
    }

    @Override
    public void refreshPadding(Callback<String> callback) {
        if (SystemHelper.shouldHidePadding()) {
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 8);
        } else {
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        }
        callback.onResult("");
    }
}
