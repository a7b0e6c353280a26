package com.syvetor.step.tmpx;

import android.os.SystemClock;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClockProbeTest {
    @Test
    public void probe() {
        System.out.println("PROBE now=" + System.currentTimeMillis() + " up=" + SystemClock.uptimeMillis());
        boolean r = SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 86400000L);
        System.out.println("PROBE set=" + r + " now=" + System.currentTimeMillis() + " up=" + SystemClock.uptimeMillis());
    }
}
