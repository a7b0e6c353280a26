/*
 * Robolectric tests of the step app's permission screens and weather dialogs. One Calls list
 * implements all their callback interfaces and records each answer as a word, so each test ends by
 * comparing the list to the exact order expected. started idles the main looper, takes the next
 * activity the app launched and builds it from that intent as the system would, letting the test
 * drive a screen a static check method opened.
 */
package com.syvetor.step.permission;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.step.R;
import com.syvetor.step.location.dialog.WeatherAgainPermissionDialog;
import com.syvetor.step.location.dialog.WeatherRequestPermissionDialog;
import com.syvetor.vipgift.StringDecoder;
import com.syvetor.wallpager.ReviewLiveWallpaperService;
import com.syvetor.wifi.permission.CheckPermissionBaseActivity;
import com.syvetor.wifi.permission.WiFiCheckPermissionActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.util.ReflectionHelpers;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by every callback in a test; the order of entries is the order of answers.
     */
    private final Calls calls = new Calls();

    /**
     * Methods with the same name in several interfaces, such as onGranted and onDenied, all record
     * the same word.
     */
    static class Calls extends ArrayList<String> implements BodySensorsCheckPermissionActivity.PermissionCallback,
            LocationPermissionActivity.LocationPermissionCallback, MustCheckPermissionActivity.PermissionCallback,
            WiFiCheckPermissionActivity.PermissionCallback, WallPagerReviewCheckPermissionActivity.WallpaperSetCallback,
            WeatherAgainPermissionDialog.OnSettingClickListener, WeatherRequestPermissionDialog.OnRequestClickListener {
        public void onGranted() { add("granted"); }
        public void onDenied() { add("denied"); }
        public void onPrepare() { add("prepare"); }
        public void onSettingClick() { add("setting"); }
        public void onRequestClick() { add("request"); }
        public void onCancel() { add("cancel"); }
    }

    // the screen the app started, created as the system would
    private Activity started(Class<? extends Activity> cls) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails at once if the app opened a different screen than expected.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void liveWallpaperCheckAnswersFromTheSystemWallpaper() throws Exception {
        ComponentName review = new ComponentName(app, ReviewLiveWallpaperService.class);
        // First round: the user leaves without choosing the wallpaper, so the screen must answer
        // denied; second round: the wallpaper is set before the result, so it answers granted.
        for (boolean chosen : new boolean[]{false, true}) {
            WallPagerReviewCheckPermissionActivity.checkPermission(calls);
            Activity a = started(WallPagerReviewCheckPermissionActivity.class);
            // The screen must open the system's change-live-wallpaper page naming
            // ReviewLiveWallpaperService.
            Intent page = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, page.getAction());
            assertEquals(review, page.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
            if (chosen) {
                // Setting a wallpaper component needs this permission, so the shadow app is
                // granted it first.
                shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
                WallpaperManager.getInstance(app).setWallpaperComponent(review);
            }
            // Both rounds return RESULT_OK, so the answer comes from the system wallpaper, not the
            // result code.
            shadowOf(a).receiveResult(page, Activity.RESULT_OK, null);
        }
        // the screen made again with no caller waiting, as after the process ended
        Activity again = Robolectric.buildActivity(WallPagerReviewCheckPermissionActivity.class).setup().get();
        // With no caller waiting, the result must still close the screen and add nothing, so calls
        // holds only denied then granted.
        shadowOf(again).receiveResult(shadowOf(again).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(again.isFinishing());
        assertEquals(List.of("denied", "granted"), calls);
    }

    @Test
    public void permissionChecksAnswerAndCloseTheirScreens() {
        // Neither the body-sensor nor the Wi-Fi request starts a screen, or started below would
        // pop it first and fail; each adds one granted.
        BodySensorsCheckPermissionActivity.requestBodySensorsPermission(calls);
        WiFiCheckPermissionActivity.requestLocationPermission(calls);
        LocationPermissionActivity.checkPermission(false, calls);
        assertTrue(started(LocationPermissionActivity.class).isFinishing());
        // The must-check first reports prepare, then answers granted and closes.
        MustCheckPermissionActivity.checkPermission(calls);
        assertTrue(started(MustCheckPermissionActivity.class).isFinishing());
        // a denial stored less than a day ago
        PreferenceStore store = PreferenceStore.getInstance(app);
        // Saved before the next check so that check reads it; it then ends in prepare followed by
        // denied.
        store.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        store.save();
        MustCheckPermissionActivity.checkPermission(calls);
        assertTrue(started(MustCheckPermissionActivity.class).isFinishing());
        assertEquals(List.of("granted", "granted", "granted", "prepare", "granted", "prepare", "denied"), calls);
        // the location screen closed by allow, then by reject, answers its caller
        WiFiCheckPermissionActivity wifi = Robolectric.buildActivity(WiFiCheckPermissionActivity.class).get();
        calls.clear();
        // Set directly because this screen was built without the request call that would set it,
        // and set again before the second finish.
        ReflectionHelpers.setStaticField(CheckPermissionBaseActivity.class, "sPermissionCallback", calls);
        wifi.allowAndFinish();
        ReflectionHelpers.setStaticField(CheckPermissionBaseActivity.class, "sPermissionCallback", calls);
        wifi.rejectAndFinish();
        assertEquals(List.of("granted", "denied"), calls);
    }

    @Test
    public void weatherDialogsCallTheirListenersFromTheirButtons() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // Button per round: the first two rounds use the request dialog, the last two the again
        // dialog; btn_cancel serves in both.
        int[] buttons = {R.id.btn_request, R.id.btn_cancel, R.id.btn_setting, R.id.btn_cancel};
        for (int i = 0; i < 4; i++) {
            Dialog d = i < 2 ? new WeatherRequestPermissionDialog(a, calls) : new WeatherAgainPermissionDialog(a, false, calls);
            d.show();
            d.findViewById(buttons[i]).performClick();
            // Each button must dismiss its dialog as well as calling its listener.
            assertFalse(d.isShowing());
        }
        assertEquals(List.of("request", "cancel", "setting", "cancel"), calls);
    }
}
