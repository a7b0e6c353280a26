/*
 * Untitled dialog with a settings button and a cancel button; each button dismisses the dialog and
 * then calls the matching listener method. The caller decides whether back or outside taps may
 * close it, and closing it that way calls neither listener method.
 */
package com.syvetor.step.location.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.syvetor.step.R;

// Location permission denied for good: offers the app's settings page.
public class WeatherAgainPermissionDialog extends Dialog {

    public interface OnSettingClickListener {
        void onSettingClick();

        void onCancel();
    }

    public WeatherAgainPermissionDialog(Activity activity, boolean cancelable, OnSettingClickListener listener) {
        super(activity);
        // Must precede setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step_dialog_weather_again_permission);
        setCancelable(cancelable);
        // The dialog is dismissed first, so it is already closing when the listener runs.
        findViewById(R.id.btn_setting).setOnClickListener(v -> {
            dismiss();
            listener.onSettingClick();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }
}
