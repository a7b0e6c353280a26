/*
 * Follows each desktop entry point of the app, the uninstall shortcut, the uninstall screen, the
 * widget button and the widget tap activity, to the screen, toast or event it produces under
 * Robolectric. Every read of the next started activity first drains the main looper, so launches
 * posted to the main thread are counted too. Widget cases also swap the ComponentManager policy or
 * subscribe to EventBus, and put both back in finally blocks so later tests see the defaults.
 */
package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.yyw.activity.MainActivity;
import com.syvetor.yyw.activity.RedPocketReceivedActivity;
import com.syvetor.yyw.deskcomponent.BaseAppWidgetProvider;
import com.syvetor.yyw.deskcomponent.RechargeAppWidgetProvider4x1;
import com.syvetor.yyw.deskcomponent.WidgetPolytechnicActivity;
import com.syvetor.yyw.event.WidgetLaunchEvent;
import com.syvetor.yyw.shortcut.ShortcutPolytechnicActivity;
import com.syvetor.yyw.shortcut.UninstallActivity;
import com.syvetor.yyw.state.AdStateManager;
import com.syvetor.yyw.utils.NotificationHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShortcutAndWidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs pending main-looper tasks first, so a launch posted rather than made directly is still
     * seen; then pops the next started intent, or null.
     */
    private Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private String started() {
        return nextStarted().getComponent().getClassName();
    }

    public static class Subscriber {
        int events;

        @Subscribe
        public void on(WidgetLaunchEvent event) {
            events++;
        }
    }

    @Test
    public void uninstallShortcutReplacesOpenUninstallScreen() {
        // An uninstall screen already open, which the shortcut must finish and replace with a new
        // one carrying the enter type.
        Activity open = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        // the hidden shortcut actions decode to "": such an intent takes the uninstall branch
        Intent shortcut = new Intent("").setClass(app, ShortcutPolytechnicActivity.class);
        Activity activity = Robolectric.buildActivity(ShortcutPolytechnicActivity.class, shortcut).setup().get();
        Intent next = nextStarted();
        assertEquals(UninstallActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.hasExtra(UninstallActivity.UNINSTALL_ENTER_TYPE));
        assertTrue(open.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void uninstallScreenAsksSystemOrCloses() {
        Activity activity = Robolectric.buildActivity(UninstallActivity.class).setup().get();
        // The uninstall button asks the system to delete this app's own package with ACTION_DELETE
        // on a package: URI; the keep button only closes the screen.
        activity.findViewById(R.id.btn_uninstall).performClick();
        Intent delete = nextStarted();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + app.getPackageName(), delete.getDataString());
        activity.findViewById(R.id.btn_keep).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void redPocketAndWithdrawTargetsAndMissingIntent() {
        // what the red-pocket and withdraw branches call once the ad stand-in answers
        NotificationHelper.INSTANCE.launchPage(RedPocketReceivedActivity.Companion.createIntent());
        // The intent from createIntent goes through launchPage and is then built as a real
        // activity, whose first content view must show the red-pocket title.
        Activity red = Robolectric.buildActivity(RedPocketReceivedActivity.class, nextStarted()).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) red.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.yyw_red_pocket_title), ((TextView) root.getChildAt(0)).getText().toString());
        // With both flags false, openMainPage starts MainActivity.
        NotificationHelper.INSTANCE.openMainPage(false, false);
        assertEquals(MainActivity.class.getName(), started());

        ActivityController<ShortcutPolytechnicActivity> none = Robolectric.buildActivity(ShortcutPolytechnicActivity.class);
        // The intent is cleared before create, so onCreate sees null; the activity must finish and
        // start nothing.
        none.get().setIntent(null);
        assertTrue(none.create().get().isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void widgetButtonOpensWidgetScreenWhenPlacedAndOnUpdate() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // createWidget places an instance and runs the provider's update on it, so the button is
        // checked in that first state.
        int placed = widgets.createWidget(RechargeAppWidgetProvider4x1.class, R.layout.yyw_widget_recharge_4x1);
        assertButtonOpensWidgetScreen(widgets.getViewFor(placed));
        // A second id, next after the placed one, is bound without views of its own and then
        // filled by the static updateWidgets call; its button must open the same screen.
        int bound = placed + 1;
        widgets.bindAppWidgetId(bound, new ComponentName(app, RechargeAppWidgetProvider4x1.class));
        RechargeAppWidgetProvider4x1.updateWidgets(app);
        assertButtonOpensWidgetScreen(widgets.getViewFor(bound));
    }

    private void assertButtonOpensWidgetScreen(View widget) {
        widget.findViewById(R.id.widget_btn_open).performClick();
        Intent open = nextStarted();
        assertEquals(WidgetPolytechnicActivity.class.getName(), open.getComponent().getClassName());
        // The click intent must carry ACTION_OPEN_APP, the action the next test feeds to
        // WidgetPolytechnicActivity.
        assertEquals(BaseAppWidgetProvider.ACTION_OPEN_APP, open.getAction());
    }

    @Test
    public void widgetTapPostsLaunchEventAndCloses() {
        Subscriber subscriber = new Subscriber();
        // Registered only for this test and unregistered in finally, since the default bus is a
        // process-wide singleton.
        EventBus.getDefault().register(subscriber);
        try {
            Intent tap = new Intent(BaseAppWidgetProvider.ACTION_OPEN_APP).setClass(app, WidgetPolytechnicActivity.class);
            Activity activity = Robolectric.buildActivity(WidgetPolytechnicActivity.class, tap).setup().get();
            // The open-app action starts no screen itself: it posts exactly one WidgetLaunchEvent
            // and enables hot start in AdStateManager before finishing.
            assertNull(nextStarted());
            assertEquals(1, subscriber.events);
            assertTrue(AdStateManager.isHotStartEnabled());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    @Test
    public void widgetActionOpensPageUnlessPolicyBlocksIt() {
        // the hidden widget actions decode to "": such an intent takes the first of them
        Intent tap = new Intent("").setClass(app, WidgetPolytechnicActivity.class);
        ComponentManager registry = ComponentManager.INSTANCE.getProvider();
        ComponentManager.Policy policy = registry.getPolicy();
        // A policy that answers true for every action blocks the page; the old policy is restored
        // in finally so the second launch runs under it.
        registry.setPolicy(action -> true);
        try {
            // Driven all the way to destroy before checking, so a launch made at any lifecycle
            // step would be caught.
            Robolectric.buildActivity(WidgetPolytechnicActivity.class, tap).setup().pause().stop().destroy();
            assertNull(nextStarted());
        } finally {
            registry.setPolicy(policy);
        }
        Robolectric.buildActivity(WidgetPolytechnicActivity.class, tap).setup();
        Intent open = nextStarted(); // cold start: the app's page through UrlOpener
        // The page is opened as ACTION_VIEW with the app's package name as its data string.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(app.getPackageName(), open.getDataString());
    }

    @Test
    public void scanPageWithoutScannerShowsToast() {
        // From the application context no scanner screen opens: the method shows exactly one toast
        // and starts nothing.
        WidgetPolytechnicActivity.goToScanPage(app);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(nextStarted());
    }
}
