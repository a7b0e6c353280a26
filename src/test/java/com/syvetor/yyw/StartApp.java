/*
 * Launches the app the way the launcher would under Robolectric and reports what it shows. It runs
 * the queued resident service start if there is one, builds the launcher activity from the
 * package's launch intent, lets the main looper settle, then prints every shown TextView's id name
 * and text and saves a PNG of the whole window. It asserts nothing.
 */
package com.syvetor.yyw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.yyw.service.HBService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the app in Robolectric as the launcher does (not a test: run with mvn -q test -Dtest=StartApp). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        // The application queues this start while being set up; when nothing was queued the screen
        // is still shown.
        if (service != null) {
            HBService hb = Robolectric.buildService(HBService.class, service).create().startCommand(0, 1).get();
            System.out.println("Resident notification posted: " + (shadowOf(hb).getLastForegroundNotification() != null));
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class is loaded by name from the launch intent, so whichever activity the
        // manifest marks as launcher is the one started.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen " + activity.getClass().getSimpleName() + " shows:");
        print(root);
        // Width and height are raised to at least 1 because createBitmap rejects zero sizes, which
        // a window that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }

    private static void print(View view) {
        // Only TextViews currently shown are printed, labelled by their id's entry name; the walk
        // visits every ViewGroup depth first.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + view.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
