/*
 * Builds the custom notification layout. Each button starts YYWNotificationPolytechnicActivity
 * with its own decoded action through a PendingIntent. A bottom padding view is shown or hidden by
 * SystemHelper.shouldHidePadding(), both at construction and again whenever refreshPadding is
 * called.
 */
package com.syvetor.yyw.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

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
        // The request code is the hashCode of a decoded string. Different codes keep the
        // PendingIntents distinct, while FLAG_UPDATE_CURRENT updates an existing one that has the
        // same code.
        int hashCode = StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode();
        // The PushAutoTrackHelper hooks wrap each getActivity call, one before and one after, with
        // the same arguments, for analytics tracking.
        PushAutoTrackHelper.hookIntentGetActivity(context, hashCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, hashCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, hashCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // A click on this view sends the PendingIntent, which starts the trampoline activity with
        // intent's action.
        setOnClickPendingIntent(R.id.iv_l_btn, pendingIntent);
        Intent intent2 = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent2.setClass(AppContextProvider.getContext(), YYWNotificationPolytechnicActivity.class);
        int hashCode2 = StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode();
        PushAutoTrackHelper.hookIntentGetActivity(context, hashCode2, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent2 = PendingIntent.getActivity(context, hashCode2, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent2, context, hashCode2, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        // Binding a view id again replaces its earlier click intent, so the last
        // setOnClickPendingIntent for an id is the one that fires.
        setOnClickPendingIntent(R.id.iv_l_btn, pendingIntent2);
        Intent intent3 = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent3.setClass(AppContextProvider.getContext(), YYWNotificationPolytechnicActivity.class);
        int hashCode3 = StringDecoder.decode(new byte[]{}, new byte[]{}).hashCode();
        PushAutoTrackHelper.hookIntentGetActivity(context, hashCode3, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent pendingIntent3 = PendingIntent.getActivity(context, hashCode3, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent3, context, hashCode3, intent3, PendingIntent.FLAG_UPDATE_CURRENT);
        // The right button starts the activity with the third intent's action.
        setOnClickPendingIntent(R.id.iv_r_btn, pendingIntent3);
        // setInt calls a view setter by its decoded method name. GONE removes the padding and its
        // space, and VISIBLE shows it.
        if (SystemHelper.shouldHidePadding()) {
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), View.GONE);
        } else {
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), View.VISIBLE);
        }
    }

    /**
     * Reapplies the same padding rule as the constructor, then calls callback once with an empty
     * string. callback must not be null.
     */
    @Override
    public void refreshPadding(Callback<String> callback) {
        if (SystemHelper.shouldHidePadding()) {
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), View.GONE);
        } else {
            setInt(R.id.b_padding, StringDecoder.decode(new byte[]{}, new byte[]{}), View.VISIBLE);
        }
        callback.onResult("");
    }
}
