/*
 * Asks for location permission through a transparent activity. checkPermission stores the caller's
 * callback in a static field and starts the activity with a boolean "force" extra. onCreate
 * reports a grant at once. Without force, a denial younger than 24 hours is reported at once. With
 * force, it shows a settings dialog after a permanent denial, or an explaining dialog that leads
 * to the system request. With no recent denial, it goes straight to the request. Each denial is
 * stamped in KvStore, and a trip to the app settings page is settled in onResume. Every path ends
 * in finish(), which returns RESULT_OK without animation.
 */
package com.syvetor.step.permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.basis.utils.KvStore;
import com.syvetor.step.R;
import com.syvetor.step.location.dialog.WeatherAgainPermissionDialog;
import com.syvetor.step.location.dialog.WeatherRequestPermissionDialog;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class LocationPermissionActivity extends BaseFullScreenActivity {
    private static final String PERMISSION_DENIED_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PERMISSION_DENIED_FOREVER = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * The same array is used by the grant checks in onCreate and onResume and by the request, so
     * all three see one permission set.
     */
    private static final String[] permission = {};

    /**
     * Set once the user is sent to app settings; onResume then treats the return to this activity
     * as the end of the flow.
     */
    private boolean isLaunchSettingPage;
    private WeatherAgainPermissionDialog weatherAgainPermissionDialog;
    private WeatherRequestPermissionDialog weatherRequestPermissionDialog;

    /**
     * Each checkPermission call overwrites this; nothing in this class clears it.
     */
    public static LocationPermissionCallback permissionCallback;

    public static void checkPermission(boolean forceRequestPermission, LocationPermissionCallback callback) {
        // new Handler() binds to the calling thread's Looper, so checkPermission must run on a
        // thread that has one or the constructor throws. The callback is assigned inside the
        // posted task, just before the activity starts.
        new Handler().post(() -> {
            permissionCallback = callback;
            Context ctx = AppContextProvider.getContext();
            Intent intent = new Intent(ctx, LocationPermissionActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), forceRequestPermission);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);
        });
    }

    /**
     * Uses a window of 86,400,000 ms since the stored denial time. A missing value reads as 0 and
     * so counts as no recent denial.
     */
    private static boolean hasDenied() {
        KvStore kvStore = KvStore.getInstance(AppContextProvider.getContext());
        long deniedTime = kvStore.decodeLong(PERMISSION_DENIED_TIME, 0);
        return System.currentTimeMillis() - deniedTime < 24 * 60 * 60 * 1000;
    }

    /**
     * Reads the flag written by saveDenied; onCreate only asks for it after hasDenied is true.
     */
    private static boolean isDeniedForever() {
        KvStore kvStore = KvStore.getInstance(AppContextProvider.getContext());
        return kvStore.decodeBool(PERMISSION_DENIED_FOREVER, false);
    }

    private void requestPermission() {
        setContentView(R.layout.step_permission_statement_location);
        TextView tvText = findViewById(R.id.permission_location);
        SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvText.setText(spannableString);
        // The request is posted to this thread's looper, so it starts after requestPermission has
        // returned and the statement text is set.
        new Handler().post(() -> {
            PermissionUtils.permission(permission)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> granted) {
                            permissionCallback.onGranted();
                            finish();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                            if (deniedForever.isEmpty()) {
                                // 拒绝权限，但未选择不再询问时
                                saveDenied(false);
                                permissionCallback.onDenied();
                                finish();
                            } else {
                                // 已经永久拒绝再次弹框时
                                saveDenied(true);
                                // Instead of finishing, the activity offers the settings page.
                                // onCancel reports denial, while onSettingClick leaves the
                                // activity open so onResume can report the result later.
                                weatherAgainPermissionDialog = new WeatherAgainPermissionDialog(LocationPermissionActivity.this, false, new WeatherAgainPermissionDialog.OnSettingClickListener() {
                                    @Override
                                    public void onSettingClick() {
                                        isLaunchSettingPage = true;
                                        PermissionUtils.launchAppDetailsSettings();
                                    }

                                    @Override
                                    public void onCancel() {
                                        permissionCallback.onDenied();
                                        finish();
                                    }
                                });
                                weatherAgainPermissionDialog.show();
                            }
                        }
                    })
                    .request();
        });
    }

    /**
     * Both values are written first and then apply() is called once for the pair.
     */
    private static void saveDenied(boolean isDeniedForever) {
        KvStore kvStore = KvStore.getInstance(AppContextProvider.getContext());
        kvStore.encodeLong(PERMISSION_DENIED_TIME, System.currentTimeMillis());
        kvStore.encodeBool(PERMISSION_DENIED_FOREVER, isDeniedForever);
        kvStore.apply();
    }

    @Override
    public void finish() {
        // Every exit reports RESULT_OK with no data, so the outcome is carried only by the
        // callback, never by the result code.
        setResult(RESULT_OK, null);
        super.finish();
        // Passing 0 and 0 right after super.finish() removes the closing animation.
        overridePendingTransition(0, 0);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // There is no return here; the else branch keeps the dialog and request paths from
        // running.
        if (PermissionUtils.isGranted(permission)) {
            permissionCallback.onGranted();
            finish();
        } else {
            // Example: denied two hours ago without force gives onDenied at once. The same case
            // with force reaches one of the dialogs below. Denied 30 hours ago, hasDenied is
            // false, so requestPermission runs directly whatever the force flag is.
            if (!getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false) && hasDenied()) { // 拒绝后24小时后再次请求
                permissionCallback.onDenied();
                finish();
                return;
            }

            // A recent denial only reaches this point when force is true. A permanent denial leads
            // to the settings dialog, a plain one to the explaining dialog whose request button
            // runs the normal request.
            if (hasDenied()) {
                if (isDeniedForever()) {
                    weatherAgainPermissionDialog = new WeatherAgainPermissionDialog(this, false, new WeatherAgainPermissionDialog.OnSettingClickListener() {
                        @Override
                        public void onSettingClick() {
                            isLaunchSettingPage = true;
                            PermissionUtils.launchAppDetailsSettings();
                        }

                        @Override
                        public void onCancel() {
                            permissionCallback.onDenied();
                            finish();
                        }
                    });
                    weatherAgainPermissionDialog.show();
                } else {
                    weatherRequestPermissionDialog = new WeatherRequestPermissionDialog(this, new WeatherRequestPermissionDialog.OnRequestClickListener() {
                        @Override
                        public void onRequestClick() {
                            requestPermission();
                        }

                        @Override
                        public void onCancel() {
                            permissionCallback.onDenied();
                            finish();
                        }
                    });
                    weatherRequestPermissionDialog.show();
                }
            } else {
                requestPermission();
            }
        }
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first start, while the flag is still false, so only a return from
        // the settings page acts here, and either outcome finishes the activity.
        if (isLaunchSettingPage) {
            if (PermissionUtils.isGranted(permission)) {
                permissionCallback.onGranted();
                finish();
            } else {
                permissionCallback.onDenied();
                finish();
            }
        }
    }

    public interface LocationPermissionCallback {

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
