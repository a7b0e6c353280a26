/*
 * Shared instance that saves whether the step permissions were asked for, as the requested flag in
 * the step_permission file. The write is asynchronous, and AppContextProvider.init must have run
 * first.
 */
package com.syvetor.step.utils;

import android.content.Context;

import com.syvetor.basis.utils.AppContextProvider;

// Remembers that the step permissions were asked for.
public class StepPermissionRecord {
    public static final StepPermissionRecord INSTANCE = new StepPermissionRecord();

    public void setRequested(boolean requested) {
        AppContextProvider.getContext().getSharedPreferences("step_permission", Context.MODE_PRIVATE)
                .edit().putBoolean("requested", requested).apply();
    }
}
