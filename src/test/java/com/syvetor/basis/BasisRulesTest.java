/*
 * Robolectric tests of the basis library's rules: which activities count as the app's own, that
 * the key-value stores keep values across fresh handles, that notification permission needs both
 * app-level enablement and an open channel, and that the screen monitor reports broadcasts only
 * while registered. Each test works against the shared Robolectric application.
 */
package com.syvetor.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.permission.standard.GZPermissionTipActivity;
import com.syvetor.basis.utils.KvStore;
import com.syvetor.basis.utils.PermissionChecker;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.basis.utils.ScreenStateMonitor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasisRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void onlyThisAppsActivitiesCountAsAppActivities() {
        ComponentManager.ActivityProvider provider = ComponentManager.INSTANCE.getProvider().getActivityProvider();
        // GZPermissionTipActivity belongs to the app and a bare Activity does not; null must
        // answer false rather than throw.
        assertTrue(provider.isAppActivity(Robolectric.buildActivity(GZPermissionTipActivity.class).get()));
        assertFalse(provider.isAppActivity(Robolectric.buildActivity(Activity.class).get()));
        assertFalse(provider.isAppActivity(null));
    }

    @Test
    public void storesKeepValuesAcrossHandles() {
        KvStore kv = KvStore.getInstance(app);
        // One key holds a long and a boolean; the test needs both to read back, so the store must
        // keep the two types apart.
        kv.encodeLong("denied", 42L);
        kv.encodeBool("denied", true);
        kv.apply();
        // Fresh getInstance calls after apply must see the values, so they outlive the handle that
        // wrote them.
        assertEquals(42L, KvStore.getInstance(app).decodeLong("denied", 0));
        assertTrue(KvStore.getInstance(app).decodeBool("denied", false));

        PreferenceStore store = PreferenceStore.getInstance(app);
        store.putLong("denied", 7L);
        store.save();
        // The same check for PreferenceStore, after save.
        assertEquals(7L, PreferenceStore.getInstance(app).getLong("denied", 0));
    }

    @Test
    public void notificationPermissionNeedsAnOpenChannel() {
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // With no channel named resident yet, the check answers false.
        assertFalse(PermissionChecker.hasPermission(app, "resident"));
        nm.createNotificationChannel(new NotificationChannel("resident", "Resident", NotificationManager.IMPORTANCE_LOW));
        assertTrue(PermissionChecker.hasPermission(app, "resident"));
        // A channel at IMPORTANCE_NONE counts as blocked, so it fails even though it exists.
        nm.createNotificationChannel(new NotificationChannel("blocked", "Blocked", NotificationManager.IMPORTANCE_NONE));
        assertFalse(PermissionChecker.hasPermission(app, "blocked"));
        // Turning off the app's notifications overrides an open channel.
        shadowOf(nm).setNotificationsEnabled(false);
        assertFalse(PermissionChecker.hasPermission(app, "resident"));
    }

    @Test
    public void screenMonitorReportsUntilUnregistered() {
        // events[0] counts unlocks and events[1] screen-offs.
        int[] events = new int[2];
        ScreenStateMonitor monitor = new ScreenStateMonitor(app);
        monitor.setListener(new ScreenStateMonitor.Listener() {
            @Override
            public void onScreenUnlocked() {
                events[0]++;
            }

            @Override
            public void onScreenOff() {
                events[1]++;
            }
        });
        // Unregistering before any register must not throw; register then starts listening.
        monitor.unregister();
        monitor.register();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts are delivered on the main looper, so it is idled before counting.
        shadowOf(Looper.getMainLooper()).idle();
        monitor.unregister();
        // This unlock comes after unregister and must not count, leaving exactly one of each
        // event.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, events[0]);
        assertEquals(1, events[1]);
    }
}
