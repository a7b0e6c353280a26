/*
 * Runs a full-screen activity with no transition animation that asks for runtime permissions and
 * reports the outcome through a static callback. checkPermission stores the callback and launches
 * the activity from the application context. onCreate first calls onPrepare. It then ends at once
 * with onDenied if a denial was recorded within the last day, or with onGranted if the permissions
 * are already held. Otherwise it shows a statement layout and requests the permissions. Outcomes
 * go to PermissionStatistics, and finish clears the static callback, so each launch needs a fresh
 * checkPermission call.
 */
package com.syvetor.step.permission;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.base.activity.BaseFullScreenActivity;
import com.syvetor.basis.statistics.PermissionStatistics;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.basis.utils.ImeiPermissionPolicy;
import com.syvetor.basis.utils.PreferenceStore;
import com.syvetor.step.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class MustCheckPermissionActivity extends BaseFullScreenActivity {

    private String[] permission;

    /**
     * Static so the caller can hand it over without intent extras; each checkPermission call
     * overwrites it and finish sets it back to null.
     */
    public static PermissionCallback permissionCallback = null;

    public interface PermissionCallback {
        void onPrepare();

        void onDenied();

        void onGranted();
    }

    public static void checkPermission(PermissionCallback callback) {
        // A Handler built with no arguments uses the calling thread's Looper, so checkPermission
        // must run on a Looper thread; the callback is assigned just before the launch inside the
        // posted task.
        new Handler().post(() -> {
            permissionCallback = callback;
            Context context = AppContextProvider.getContext();
            Intent intent = new Intent(context, MustCheckPermissionActivity.class);
            // Required because the activity is started from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    /**
     * Reads the stored denial timestamp and defaults to 0 when absent; with 0, now minus 0 far
     * exceeds a day, so the result is false.
     */
    private static boolean hasDenied() {
        Context context = AppContextProvider.getContext();
        long permissionDeniedTime = PreferenceStore.getInstance(context).getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L);
        long now = System.currentTimeMillis();
        // Example: denied at T, checked at T+23h gives 23h < 24h, so true and no request; at T+25h
        // it is false.
        return now - permissionDeniedTime < DateUtils.DAY_IN_MILLIS;
    }

    private static boolean isNotNeedImeiPermission() {
        // True on Android 10 (API 29) and above, or when the policy disables IMEI; this decides
        // whether phone-state results are tracked and its explanation is shown.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ImeiPermissionPolicy.getInstance().isImeiDisabled();
    }

    /**
     * Writes the current time as the denial timestamp; save() persists it.
     */
    private static void saveDenied() {
        PreferenceStore spref = PreferenceStore.getInstance(AppContextProvider.getContext());
        spref.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        spref.save();
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every path, whether permissions were granted or denied.
        setResult(RESULT_OK, null);
        permissionCallback = null;
        super.finish();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissionCallback != null) {
            permissionCallback.onPrepare();
        }

        // Cool-down path: no UI is shown and the caller sees a denial right away.
        if (hasDenied()) {
            if (permissionCallback != null) {
                permissionCallback.onDenied();
            }
            finish();
            return;
        }

        permission = isNotNeedImeiPermission() ?
                new String[]{} : new String[]{};

        //已取得权限放行
        if (PermissionUtils.isGranted(permission)) {
            // The phone-state result is tracked only where the IMEI permission applies.
            if (!isNotNeedImeiPermission()) {
                PermissionStatistics.trackPhoneStateResult(true);
            }
            PermissionStatistics.trackPermissionResult(true);

            if (permissionCallback != null) {
                permissionCallback.onGranted();
            }
            finish();
            return;
        }

        setContentView(R.layout.step_permission_statement);
        // 存储权限显示粗体
        TextView tvPermissionStorage = findViewById(R.id.permission_storage);
        SpannableString spannableString = new SpannableString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        // Bolds characters 0 to 4; setSpan throws if the text is shorter than 5 characters.
        spannableString.setSpan(span, 0, 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPermissionStorage.setText(spannableString);

        // 手机授权显示粗体
        TextView tvPermissionPhone = findViewById(R.id.permission_phonestate);
        SpannableString spannableString3 = new SpannableString(
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        StyleSpan span3 = new StyleSpan(Typeface.BOLD);
        // Bolds the first 8 characters, with the same length requirement.
        spannableString3.setSpan(span3, 0, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvPermissionPhone.setText(spannableString3);

        if (isNotNeedImeiPermission()) {
            //无需IMEI权限时隐藏手机授权说明
            tvPermissionPhone.setVisibility(View.GONE);
        }

        // Posting defers the request until after onCreate returns, with the statement layout
        // already set.
        new Handler().post(() -> {
            PermissionUtils.permission(permission)
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> granted) {
                            if (!isNotNeedImeiPermission()) {
                                PermissionStatistics.trackPhoneStateResult(true);
                            }
                            PermissionStatistics.trackPermissionResult(true);
                            if (permissionCallback != null) {
                                permissionCallback.onGranted();
                            }
                            finish();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> deniedForever, @NonNull List<String> denied) {
                            //授权拒绝则一天不再请求
                            saveDenied();

                            if (!isNotNeedImeiPermission()) {
                                PermissionStatistics.trackPhoneStateResult(false);
                            }
                            PermissionStatistics.trackPermissionResult(false);

                            if (permissionCallback != null) {
                                permissionCallback.onDenied();
                            }
                            finish();
                        }
                    }).request();

            // Set once the request is issued, not when its result arrives.
            com.syvetor.step.utils.StepPermissionRecord.INSTANCE.setRequested(true);
        });
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }
}
