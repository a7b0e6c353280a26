/*
 * Checks that app startup queues the HBService start and that the package's launch intent points
 * at MainActivity, whose layout must contain the step, total step and container views once built.
 */
package com.syvetor.yyw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.syvetor.yyw.activity.MainActivity;
import com.syvetor.yyw.service.HBService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsStepHomeAndStartsResidentService() {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService pops the application's queue, so the service start is read before
        // anything else can queue one.
        assertEquals(HBService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertNotNull(activity.findViewById(R.id.tv_step));
        assertNotNull(activity.findViewById(R.id.total_step));
        assertNotNull(activity.findViewById(R.id.fl_container));
    }
}
