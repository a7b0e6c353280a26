/*
 * Untitled dialog with a request button and a cancel button; each button dismisses the dialog and
 * then calls its listener method.
 */
package com.syvetor.step.location.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import com.syvetor.step.R;

// Explains the location permission before it is asked for.
public class WeatherRequestPermissionDialog extends Dialog {

    public interface OnRequestClickListener {
        void onRequestClick();

        void onCancel();
    }

    public WeatherRequestPermissionDialog(Activity activity, OnRequestClickListener listener) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.step_dialog_weather_request_permission);
        // Back and outside taps do nothing, so the two buttons are the only way to close the
        // dialog and one of the listener methods runs.
        setCancelable(false);
        // The dialog is dismissed before the listener runs, so it is already closing when the
        // listener opens the permission request.
        findViewById(R.id.btn_request).setOnClickListener(v -> {
            dismiss();
            listener.onRequestClick();
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            listener.onCancel();
        });
    }
}
