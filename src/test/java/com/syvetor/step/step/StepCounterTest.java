/*
 * Robolectric tests of step counting as the home page shows it. setUp stops StepCounterService and
 * resets its clock so each test starts clean, and registers a fake step-counter sensor; count
 * feeds cumulative readings to whatever listeners the service registered, and assertShown checks
 * today's steps, the total and days of use.
 */
package com.syvetor.step.step;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;
import com.syvetor.step.R;
import com.syvetor.yyw.activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class StepCounterTest {
    private final Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    private ShadowSensorManager sensors;

    @Before
    public void setUp() {
        // The service is a shared singleton, so state from an earlier test is cleared first.
        StepCounterService.INSTANCE.stop();
        // A test that moves the clock forward would otherwise leak that shift into later tests.
        StepCounterService.clock = System::currentTimeMillis;
        sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(sensor);
    }

    private void count(float counter) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[]{counter}).build());
    }

    // today's steps, total, days of use as the home page shows them
    private static void assertShown(Activity a, String... texts) {
        int[] ids = {R.id.tv_step, R.id.total_step, R.id.total_day};
        for (int i = 0; i < 3; i++) assertEquals(texts[i], ((TextView) a.findViewById(ids[i])).getText().toString());
    }

    @Test
    public void homePageCountsStepsAcrossRebootAndNewProcess() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        count(1000); // first reading: baseline only
        count(1050);
        assertShown(a, "50", "50", "0");
        count(20); // the device restarted its counter
        // A reading below the last one counts as a fresh counter, so 20 adds 20 steps: 50 + 20 =
        // 70.
        assertShown(a, "70", "70", "0");
        StepCounterService.INSTANCE.stop(); // the process ends
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The new process shows the stored 70, and counts from the last reading 20, so 30 adds 10,
        // for 80.
        assertShown(a, "70", "70", "0");
        count(30);
        assertShown(a, "80", "80", "0");
    }

    @Test
    public void aClosedHomePageNoLongerHearsTheCounter() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TextView total = c.get().findViewById(R.id.total_step);
        c.pause().stop().destroy();
        count(1000);
        count(1050);
        // Readings after destroy must not reach the closed page, which keeps showing 0.
        assertEquals("0", total.getText().toString());
    }

    @Test
    public void newDayStartsTodayAtZeroAndKeepsTheTotal() {
        Activity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        count(100);
        count(160);
        // Moving the clock a day on puts 170 on a new day: today is 10, the total 60 + 10 = 70,
        // and days of use becomes 1.
        StepCounterService.clock = () -> System.currentTimeMillis() + 86400000L;
        count(170);
        assertShown(a, "10", "70", "1");
    }
}
