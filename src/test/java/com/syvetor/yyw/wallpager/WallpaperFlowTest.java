/*
 * Exercises the wallpaper permission screens and the Live1 wallpaper engine under Robolectric with
 * native graphics. Permission flows start each screen from the intent the app queued, answer its
 * result, and record callback names in order in one shared list; timing is checked by idling the
 * main looper in exact millisecond steps. Engine tests bind the service through its
 * IWallpaperService interface or build an engine by hand on a surface that keeps pixels, then
 * check page tracking, launches after unlock, unlock receivers and drawn pixels.
 */
package com.syvetor.yyw.wallpager;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Binder;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.SurfaceHolder;
import android.view.WindowManager.LayoutParams;

import com.syvetor.wallpager.BackgroundBitmapProvider;
import com.syvetor.wallpager.ReviewLiveWallpaperService;
import com.syvetor.yyw.R;
import com.syvetor.yyw.activity.MainActivity;
import com.syvetor.yyw.event.wallpaper.RejectWallpaperEvent;
import com.syvetor.yyw.permission.CanDrawOverlaysPermissionActivity;
import com.syvetor.yyw.permission.WallPagerCheckPermissionActivity;
import com.syvetor.yyw.state.WallpaperVisibilityState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Takes both permission callback interfaces and records each call as a word, so a test checks
     * the whole call order with one list comparison.
     */
    private final Calls calls = new Calls();
    /**
     * The unlock broadcast, also used as the key for finding which receivers listen for it.
     */
    private final Intent unlock = new Intent(Intent.ACTION_USER_PRESENT);

    static class Calls extends ArrayList<String> implements CanDrawOverlaysPermissionActivity.PermissionCallback,
            WallPagerCheckPermissionActivity.WallpaperPermissionCallback {
        public void onGranted() { add("granted"); }
        public void onDenied() { add("denied"); }
        public void onBeforeStart() { add("before"); }
        public void onStartFlowBegin() { add("flow"); }
        public void onLiveWallpaperTimeout() { add("timeout"); }
        public void onReturnToApp() { add("return"); }
    }

    // the screen the app started, created as the system would
    private Activity started(Class<? extends Activity> cls) {
        // Asserts the queued launch is for cls, then takes that class through to resumed with the
        // queued intent, as a real launch would.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void setLiveWallpaper(Class<?> service) throws Exception {
        // setWallpaperComponent requires this permission; granting it here lets each caller set
        // the live wallpaper directly.
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, service));
    }

    @Test
    public void overlayPermissionAnswersFromTheSettingOnReturn() {
        // Runs once refused, then once allowed; both rounds return RESULT_OK, so the answer must
        // come from the overlay setting read on return.
        for (boolean may : new boolean[]{false, true}) {
            CanDrawOverlaysPermissionActivity.checkPermission(calls);
            Activity a = started(CanDrawOverlaysPermissionActivity.class);
            // The screen opens the settings page for a result; that same intent is handed back to
            // receiveResult.
            Intent page = shadowOf(a).getNextStartedActivityForResult().intent;
            ShadowSettings.setCanDrawOverlays(may);
            shadowOf(a).receiveResult(page, Activity.RESULT_OK, null);
            assertTrue(a.isFinishing());
        }
        // the screen made again with no caller waiting, as after the process ended
        Activity again = Robolectric.buildActivity(CanDrawOverlaysPermissionActivity.class).setup().get();
        // With no callback waiting, answering only finishes the screen and adds nothing, so calls
        // holds exactly the two earlier answers.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(again.isFinishing());
        assertEquals(List.of("denied", "granted"), calls);
    }

    @Test
    public void liveWallpaperFlowAnswersFromTheSystemWallpaper() throws Exception {
        // another live wallpaper is set; the user turns Live1 down while its page is open
        setLiveWallpaper(ReviewLiveWallpaperService.class);
        // With false the screen asks for no runtime permission, as the null last request below
        // confirms.
        WallPagerCheckPermissionActivity.checkPermission(false, calls);
        Activity a = started(WallPagerCheckPermissionActivity.class);
        EventBus.getDefault().post(new RejectWallpaperEvent());
        // At 299 ms only the before and return callbacks have come; flow and denied follow at the
        // 300 ms point, reached by the next 1 ms step.
        idleMainLooper(299, MILLISECONDS);
        assertEquals(List.of("before", "return"), calls);
        idleMainLooper(1, MILLISECONDS);
        assertEquals(List.of("before", "return", "flow", "denied"), calls);
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getLastRequestedPermission());

        // Live1's page, with storage asked for; Live1 chosen on return
        calls.clear();
        // With true the screen requests a permission with request code 2 within 200 ms of opening.
        WallPagerCheckPermissionActivity.checkPermission(true, calls);
        a = started(WallPagerCheckPermissionActivity.class);
        Intent page = shadowOf(a).getNextStartedActivityForResult().intent;
        idleMainLooper(200, MILLISECONDS);
        assertEquals(2, shadowOf(a).getLastRequestedPermission().requestCode);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, page.getAction());
        // The page asks the system to change the live wallpaper with Live1WallpaperService
        // preselected.
        assertEquals(new ComponentName(app, Live1WallpaperService.class), page.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Live1 becomes the system wallpaper before the result arrives, so granted comes from
        // WallpaperManager, not from the result code.
        setLiveWallpaper(Live1WallpaperService.class);
        shadowOf(a).receiveResult(page, Activity.RESULT_OK, null);
        assertTrue(a.isFinishing());
        assertEquals(List.of("before", "return", "flow", "granted"), calls);

        // no page to open
        calls.clear();
        // With activity checks on, a start whose intent resolves to no activity fails, so the
        // change-wallpaper page cannot open and the flow ends in timeout, then return.
        shadowOf(app).checkActivities(true);
        WallPagerCheckPermissionActivity.checkPermission(false, calls);
        started(WallPagerCheckPermissionActivity.class);
        assertEquals(List.of("timeout", "return"), calls);
    }

    private void attach(Live1WallpaperService s, boolean preview) throws Exception {
        // Binds as the system would: the service's binder is wrapped as IWallpaperService and
        // attached with a connection proxy that answers every call with null, a fresh window
        // token, a 320 by 470 size and the system wallpaper flag; preview picks a preview or a
        // real engine.
        IWallpaperService.Stub.asInterface(s.onBind(null)).attach((IWallpaperConnection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IWallpaperConnection.class}, (p, m, a) -> null), new Binder(),
                LayoutParams.TYPE_WALLPAPER, preview, 320, 470, new Rect(), 0, WallpaperManager.FLAG_SYSTEM, null);
        // The engine is created from messages on the main looper, so the looper is drained before
        // the engine field is read.
        idleMainLooper();
    }

    // preview shown, the user unlocks, preview hidden 400 ms after it showed: nothing until 500 ms later
    private void showUnlockHide(Engine e) {
        e.onVisibilityChanged(true);
        assertTrue(WallpaperVisibilityState.isVisible());
        app.sendBroadcast(unlock);
        idleMainLooper(400, MILLISECONDS);
        e.onVisibilityChanged(false);
        assertFalse(WallpaperVisibilityState.isVisible());
        idleMainLooper(499, MILLISECONDS);
        assertNull(shadowOf(app).getNextStartedActivity());
        // The last millisecond is left to the caller to judge: only when Live1 is the system
        // wallpaper does a launch follow.
        idleMainLooper(1, MILLISECONDS);
    }

    @Test
    public void previewEngineTracksPagesAndBringsTheAppUpOnceLive1IsSet() throws Exception {
        Live1WallpaperService s = Robolectric.setupService(Live1WallpaperService.class);
        attach(s, true); // as the system attaches a preview
        Engine e = ReflectionHelpers.getField(s, "engine");
        // The preview engine registers exactly one unlock receiver; it is kept to check later that
        // losing the surface removes it.
        assertEquals(1, shadowOf(app).getReceiversForIntent(unlock).size());
        BroadcastReceiver previewMonitor = shadowOf(app).getReceiversForIntent(unlock).get(0);

        // first page, last of five, between: offset / step rounded, plus one
        WallpaperPageTracker pages = WallpaperPageTracker.Companion.getInstance();
        // {0, 0.25, 1}: offset 0 is page 1; {1, 0.25, 5}: 1 / 0.25 = 4, plus one gives 5; {0.5,
        // 0.5, 2}: 0.5 / 0.5 = 1, plus one gives 2.
        for (float[] o : new float[][]{{0, 0.25f, 1}, {1, 0.25f, 5}, {0.5f, 0.5f, 2}}) {
            // Only xOffset and xOffsetStep vary; the y values and pixel offsets stay zero.
            e.onOffsetsChanged(o[0], 0, o[1], 0, 0, 0);
            assertEquals(o[1], pages.getPageStep(), 0);
            assertEquals((int) o[2], pages.getCurrentPage());
        }

        showUnlockHide(e);
        // Without Live1 as the system wallpaper, unlocking while the preview shows launches
        // nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        setLiveWallpaper(Live1WallpaperService.class);
        attach(s, false); // the system starts Live1 as the wallpaper while the preview still shows
        showUnlockHide(e);
        // With Live1 set, the same sequence brings MainActivity up.
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Robolectric makes the engine no real surface, so the system never reports it gone: do as it would
        e.onSurfaceDestroyed(e.getSurfaceHolder());
        // Exactly one other receiver still listens for unlock, and the preview's own is gone.
        assertEquals(1, shadowOf(app).getReceiversForIntent(unlock).size());
        assertFalse(shadowOf(app).getReceiversForIntent(unlock).contains(previewMonitor));
    }

    @Test
    public void engineDrawsThroughSurfaceView1OntoItsSurface() throws Exception {
        Live1WallpaperService s = Robolectric.setupService(Live1WallpaperService.class);
        // Robolectric gives an engine a surface that keeps no pixels: give it one that does
        Bitmap b = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
        // Every canvas from lockCanvas draws into b, so the test can read back what the engine
        // drew.
        SurfaceHolder h = new ShadowSurfaceView.FakeSurfaceHolder() {
            public Canvas lockCanvas() { return new Canvas(b); }
        };
        // A real, non-preview engine tied to the hand-made holder, built without going through the
        // system attach.
        Engine e = s.new Live1WallpaperEngine(s) {
            public SurfaceHolder getSurfaceHolder() { return h; }
            public boolean isPreview() { return false; }
        };
        e.onCreate(h);
        e.onVisibilityChanged(true);
        // Same order as the system uses: create, visible, then surface created, which sets drawing
        // going while the test thread polls below.
        e.onSurfaceCreated(h);
        // the animation placeholder over the background, the overlay in the centre
        int bg = BackgroundBitmapProvider.getInstance().getBitmap().getPixel(170, 150);
        int overlay = BitmapFactory.decodeResource(s.getResources(), R.drawable.wallpaper_overlay).getPixel(24, 24);
        // judged on what was seen while the surface lived: a frame queued before it went draws no animation
        int drawn = bg, drawnOverlay = 0;
        // Polls up to 250 times at 20 ms, about 5 seconds, until the pixel at (170, 150) differs
        // from the background and the centre pixel matches the overlay's pixel at (24, 24).
        for (int i = 0; i < 250 && (drawn == bg || drawnOverlay != overlay); i++) {
            Thread.sleep(20);
            drawn = b.getPixel(170, 150);
            drawnOverlay = b.getPixel(160, 235);
        }
        e.onSurfaceDestroyed(h);
        assertNotEquals(bg, drawn);
        assertEquals(overlay, drawnOverlay);
    }
}
