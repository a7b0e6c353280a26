/*
 * Runs a one-shot body-sensors permission request. requestBodySensorsPermission picks the
 * permission array by SDK level, caches it in a static field, and answers at once if the
 * permission is granted or was denied within the last 24 hours. Otherwise it keeps the callback in
 * a static field and starts this activity in a new task. The activity checks again in onCreate,
 * then shows a statement layout and runs the PermissionUtils request. Each denial is stamped in
 * MMKV under MMKV_ID, and the result goes to the stored callback, which is then cleared. onCreate
 * reads the cached permission array, so the activity must be started through
 * requestBodySensorsPermission.
 */
package com.syvetor.step.permission;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.basis.utils.MmkvHelper;
import com.syvetor.basis.utils.thread.ThreadHelper;
import com.syvetor.step.R;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.List;

public class BodySensorsCheckPermissionActivity extends BaseFullScreenActivity {
    private static final String MMKV_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PERMISSION_DENIED_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PERMISSION_DENIED_FOREVER = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String[] BODY_SENSORS_PERMISSION = {};
    private static final String[] BODY_SENSORS_PERMISSION_29 = {};
    /**
     * Callback of the request in progress; it is set only just before the activity is launched and
     * is cleared after each result and in finish().
     */
    protected static PermissionCallback sPermissionCallback;
    /**
     * Resolved on the first request and reused afterwards: Q and above gets the _29 array, older
     * releases the other.
     */
    private static String[] permission;

    public static void requestBodySensorsPermission(PermissionCallback permissionCallback) {
        // While a request is pending, a new call only replaces the stored callback and launches
        // nothing, so the running activity reports to the latest caller.
        if (sPermissionCallback != null) {
            sPermissionCallback = permissionCallback;
        } else {
            if (permission == null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    permission = BODY_SENSORS_PERMISSION_29;
                } else {
                    permission = BODY_SENSORS_PERMISSION;
                }
            }
            if (PermissionUtils.isGranted(permission)) {
                permissionCallback.onGranted();
            } else {
                if (hasDenied()) {
                    permissionCallback.onDenied();
                } else {
                    sPermissionCallback = permissionCallback;
                    Intent intent = new Intent(AppContextProvider.getContext(), BodySensorsCheckPermissionActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppContextProvider.getContext().startActivity(intent);
                }
            }
        }
    }

    /**
     * True when the stored denial time is less than 86,400,000 ms (24 h) old. Denied at T and
     * checked at T + 3,600,000 gives true. With no stored value the default 0 makes the difference
     * the whole epoch time, so the result is false.
     */
    protected static boolean hasDenied() {
        long deniedTime = MmkvHelper.getInstance().getMMKV(MMKV_ID).decodeLong(PERMISSION_DENIED_TIME, 0);
        return System.currentTimeMillis() - deniedTime < 24 * 60 * 60 * 1000;
    }

    /**
     * The stored time starts the 24-hour window read by hasDenied. The flag records whether the
     * user chose not to be asked again.
     */
    protected static void saveDenied(boolean isDeniedForever) {
        MMKV mmkv = MmkvHelper.getInstance().getMMKV(MMKV_ID);
        mmkv.encode(PERMISSION_DENIED_TIME, System.currentTimeMillis());
        mmkv.encode(PERMISSION_DENIED_FOREVER, isDeniedForever);
    }

    @Override
    public void finish() {
        super.finish();
        // Clearing the static callback lets a later requestBodySensorsPermission call launch the
        // activity again instead of only swapping the callback.
        sPermissionCallback = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The state may have changed between launch and onCreate. Both early exits report through
        // the stored callback and finish without setting any layout.
        if (PermissionUtils.isGranted(permission)) {
            sPermissionCallback.onGranted();
            sPermissionCallback = null;
            finish();
            return;
        }
        if (hasDenied()) {
            sPermissionCallback.onDenied();
            sPermissionCallback = null;
            finish();
            return;
        }

        requestPermission();
    }

    private void requestPermission() {
        setContentView(R.layout.step_body_sensors_permission_location_permission_statement);
        TextView tvText = findViewById(R.id.permission_location);
        SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds characters 0 to 4 of the decoded statement, so that text must have at least five
        // characters or setSpan throws.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvText.setText(spannableString);
        // The PermissionUtils request is built and started on the UI thread, after the statement
        // layout above is in place.
        ThreadHelper.runInUiThread(() -> {
            PermissionUtils.permission(permission)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
            public void onGranted(@NonNull List<String> granted) {
                sPermissionCallback.onGranted();
                sPermissionCallback = null;
                finish();
            }

                        @Override
            public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                // Both branches report denial and finish the same way. They differ only in the
                // saved flag, which is true when some permission came back as denied forever.
                if (deniedForever.isEmpty()) {
                    saveDenied(false);
                    sPermissionCallback.onDenied();
                    sPermissionCallback = null;
                    finish();
                } else {
                    saveDenied(true);
                    sPermissionCallback.onDenied();
                    sPermissionCallback = null;
                    finish();
                }
            }
            }).request();
        });
    }

    public interface PermissionCallback {

        /**
         * 同意权限
         */
        void onGranted();

        /**
         * 拒绝权限
         */
        void onDenied();
    }
}
