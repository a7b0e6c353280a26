// Stand-in for Sensors Analytics (not available here): marks a method its build plugin instrumented.
package com.sensorsdata.analytics.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SensorsDataInstrumented {
}
