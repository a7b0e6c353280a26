/*
 * Drives the resident notification and the screens it and the app open, under Robolectric. Click
 * targets are read out of the notification's RemoteViews by reflection, their saved intents are
 * replayed as activity launches, and the shadow application's queues of started activities and
 * services show where control went. The tests rely on the application having already queued the
 * HBService start while it was set up.
 */
package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import com.syvetor.yyw.activity.MainActivity;
import com.syvetor.yyw.activity.RedPocketReceivedActivity;
import com.syvetor.yyw.activity.ShowSplashScreenActivity;
import com.syvetor.yyw.activity.YYWTransparentActivity;
import com.syvetor.yyw.notification.NotificationCenter;
import com.syvetor.yyw.notification.YYWNotificationPolytechnicActivity;
import com.syvetor.yyw.service.HBService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NotificationFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Pops one intent off the shadow's queue of started activities, so each call sees the next
     * launch, and null once none are left.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    // The PendingIntent a button of the views opens (the last one set on it); RemoteViews has no getter
    static PendingIntent clickIntent(RemoteViews views, int viewId) {
        PendingIntent found = null;
        for (Object action : (List<?>) ReflectionHelpers.getField(views, "mActions")) {
            // Only click-response actions for the requested view count; the PendingIntent sits one
            // level down, inside the action's response object.
            if (action.getClass().getSimpleName().equals("SetOnClickResponse")
                    && (int) ReflectionHelpers.getField(action, "mViewId") == viewId) {
                found = ReflectionHelpers.getField(ReflectionHelpers.getField(action, "mResponse"), "mPendingIntent");
            }
        }
        return found;
    }

    @Test
    public void appStartPutsResidentNotificationInForegroundOnce() {
        Intent start = shadowOf(app).getNextStartedService(); // YywApplication -> HBService.startServiceIfNeeded()
        // One onCreate and one onStartCommand are enough for the service to call startForeground,
        // whose notification the shadow keeps.
        HBService service = Robolectric.buildService(HBService.class, start).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(R.layout.hh_yyw_notification_view_1, notification.contentView.getLayoutId());
        // Both buttons must route to YYWNotificationPolytechnicActivity, which the next test shows
        // choosing where to go.
        for (int button : new int[]{R.id.iv_l_btn, R.id.iv_r_btn}) {
            Intent saved = shadowOf(clickIntent(notification.contentView, button)).getSavedIntent();
            assertEquals(YYWNotificationPolytechnicActivity.class.getName(), saved.getComponent().getClassName());
        }
        // With the service already started, asking again must queue no further start, so the
        // foreground notification is posted once.
        HBService.startServiceIfNeeded();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void notificationTapLaunchesAppOnColdStartAndCloses() {
        // The notification is taken straight from NotificationCenter, without going through the
        // service.
        RemoteViews views = NotificationCenter.getInstance().getNotification().contentView;
        Intent tap = shadowOf(clickIntent(views, R.id.iv_r_btn)).getSavedIntent();
        // With no app screen open, the tap activity starts MainActivity and finishes itself.
        Activity cold = Robolectric.buildActivity(YYWNotificationPolytechnicActivity.class, tap).setup().get();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(cold.isFinishing());

        // app running with its own screen in front: no new launch
        Robolectric.buildActivity(RedPocketReceivedActivity.class).setup();
        Activity warm = Robolectric.buildActivity(YYWNotificationPolytechnicActivity.class, tap).setup().get();
        assertNull(nextStarted());
        assertTrue(warm.isFinishing());
    }

    @Test
    public void splashRunsPendingCallbackFirstThenItsOwnOnResume() {
        List<String> runs = new ArrayList<>();
        // With a null host the splash is started from the application context, which is why
        // FLAG_ACTIVITY_NEW_TASK must be set.
        ShowSplashScreenActivity.start(null, () -> runs.add("first"));
        Intent fromApp = nextStarted();
        assertEquals(ShowSplashScreenActivity.class.getName(), fromApp.getComponent().getClassName());
        assertTrue((fromApp.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        Activity host = Robolectric.buildActivity(RedPocketReceivedActivity.class).setup().get();
        // By the time this second start returns only the first callback has run; the second runs
        // once the splash activity is set up, and the splash then finishes.
        ShowSplashScreenActivity.start(host, () -> runs.add("second"));
        assertEquals(List.of("first"), runs);
        Activity splash = Robolectric.buildActivity(ShowSplashScreenActivity.class, nextStarted()).setup().get();
        assertEquals(List.of("first", "second"), runs);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void transparentActivityInjectsLaunchTypeAndCloses() {
        // the @Autowired key is hidden and decodes to ""
        Intent intent = new Intent(app, YYWTransparentActivity.class).putExtra("", "wallpaper");
        // create() alone is enough: the extra is injected and the activity finishes during
        // onCreate.
        YYWTransparentActivity activity = Robolectric.buildActivity(YYWTransparentActivity.class, intent).create().get();
        assertEquals("wallpaper", activity.launchType);
        assertTrue(activity.isFinishing());
    }
}
