/*
 * Turns the sensor's cumulative step counter into per-reading deltas and keeps today's count, the
 * running total, the last reading and the first-use day in SharedPreferences. Because of that, a
 * new instance carries on from the stored values. Each reading updates the file and then notifies
 * step listeners with today's steps and data listeners with the total and the days since first
 * use. A newly added listener gets the current values at once.
 */
package com.syvetor.step.step;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.syvetor.basis.utils.AppContextProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.LongSupplier;

// Counts steps from the step-counter sensor; today's steps and the total since first use survive restarts.
public class StepCounterService implements SensorEventListener {
    /**
     * Holder creates the service lazily on the first getService, so AppContextProvider.init must
     * have run before then.
     */
    public static final Holder INSTANCE = new Holder();

    public static class Holder {
        private StepCounterService service;

        public synchronized StepCounterService getService() {
            if (service == null) {
                service = new StepCounterService(AppContextProvider.getContext());
            }
            return service;
        }

        // Ends the service as the end of the process does; the next getService() goes on from the stored values.
        synchronized void stop() {
            if (service != null) {
                // Stops sensor delivery; the next getService builds a new instance, which
                // registers again and continues from the stored last reading.
                service.sensorManager.unregisterListener(service);
                service = null;
            }
        }
    }

    public interface StepCounterListener {
        void onStepChanged(int todaySteps);
    }

    public interface StepDataListener {
        void onDataChanged(StepServiceData data);
    }

    // the time source of the day count (a test may move it)
    static LongSupplier clock = System::currentTimeMillis;

    /**
     * Stores first_day, day, today, last and total; every count lives here rather than in fields.
     */
    private final SharedPreferences prefs;
    private final SensorManager sensorManager;
    private final List<StepCounterListener> stepListeners = new ArrayList<>();
    private final List<StepDataListener> dataListeners = new ArrayList<>();

    private StepCounterService(Context context) {
        prefs = context.getSharedPreferences("step_counter", Context.MODE_PRIVATE);
        // first_day is written only when absent, so it marks the first creation; data() counts
        // days from it.
        if (!prefs.contains("first_day")) {
            prefs.edit().putLong("first_day", today()).apply();
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // On a device without a step counter no listener is registered, so the counts stay at
        // their stored values.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor != null) {
            // The main-looper Handler delivers onSensorChanged on the main thread, where the
            // listener lists are also read.
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL, new Handler(Looper.getMainLooper()));
        }
    }

    // local day number
    private static long today() {
        long now = clock.getAsLong();
        // Adds the zone offset at that instant so the day changes at local midnight, and floorDiv
        // keeps times before the epoch on the right day. For example, with an offset of +8h
        // (28,800,000) and now = 57,600,000: (57,600,000 + 28,800,000) / 86,400,000 = 1.
        return Math.floorDiv(now + TimeZone.getDefault().getOffset(now), 86400000L);
    }

    private int todaySteps() {
        // The stored count belongs to the stored day; once the day number moves on, this reads 0
        // until a reading writes the new day.
        return prefs.getLong("day", -1) == today() ? prefs.getInt("today", 0) : 0;
    }

    private StepServiceData data() {
        // Whole local days since first use, 0 on the first day.
        return new StepServiceData(prefs.getInt("total", 0), (int) (today() - prefs.getLong("first_day", today())));
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The step counter reports a cumulative count since boot; the cast drops any fraction.
        int counter = (int) event.values[0];
        int last = prefs.getInt("last", -1);
        // first reading: baseline only; a lower counter means the device restarted from 0
        int delta = last < 0 ? 0 : counter >= last ? counter - last : counter;
        // For example, last 1000 and counter 1030 give delta 30, and a counter of 12 after a
        // reboot gives 12. todaySteps() still sees the old day here, so the first reading of a new
        // day starts today at the delta.
        prefs.edit().putInt("last", counter)
                .putInt("today", todaySteps() + delta)
                .putLong("day", today())
                .putInt("total", prefs.getInt("total", 0) + delta)
                .apply();
        // These are read back after the write because apply updates the in-memory values at once,
        // so they reflect this reading.
        int today = todaySteps();
        StepServiceData data = data();
        // Iterating over copies lets a listener remove itself or add another during the callback
        // without a ConcurrentModificationException.
        for (StepCounterListener l : new ArrayList<>(stepListeners)) {
            l.onStepChanged(today);
        }
        for (StepDataListener l : new ArrayList<>(dataListeners)) {
            l.onDataChanged(data);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void addStepListener(StepCounterListener listener) {
        stepListeners.add(listener);
        // A new listener gets today's count at once, so it needs no separate query; adding the
        // same listener twice gives it two calls per reading.
        listener.onStepChanged(todaySteps());
    }

    public void removeStepListener(StepCounterListener listener) {
        stepListeners.remove(listener);
    }

    public void addDataListener(StepDataListener listener) {
        dataListeners.add(listener);
        // A new listener gets the current totals at once.
        listener.onDataChanged(data());
    }

    public void removeDataListener(StepDataListener listener) {
        dataListeners.remove(listener);
    }
}
