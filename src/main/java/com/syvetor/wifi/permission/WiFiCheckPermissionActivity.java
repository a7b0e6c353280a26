/*
 * Runs the location permission flow. requestLocationPermission answers at once when the permission
 * is held or was denied in the last day; otherwise it stores the callback and opens this screen.
 * The screen checks again, shows a statement with bold text and asks through PermissionUtils, then
 * saves any denial, reports to the stored callback and finishes. finish clears the static
 * callback, so the next request starts fresh.
 */
package com.syvetor.wifi.permission;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.basis.utils.thread.TaskRunner;
import com.syvetor.step.R;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class WiFiCheckPermissionActivity extends CheckPermissionBaseActivity {

    public static void requestLocationPermission(PermissionCallback permissionCallback) {
        // A request is already pending, so the new callback replaces the stored one and receives
        // the result of the screen started earlier; the earlier callback is then not called by
        // this flow.
        if (sPermissionCallback != null) {
            sPermissionCallback = permissionCallback;
            return;
        }
        if (PermissionUtils.isGranted(CheckPermissionBaseActivity.LOCATION_PERMISSION)) {
            permissionCallback.onGranted();
            return;
        }
        if (locationHasDenied()) {
            permissionCallback.onDenied();
            return;
        }
        sPermissionCallback = permissionCallback;
        Intent intent = new Intent(AppContextProvider.getContext(), WiFiCheckPermissionActivity.class);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), PermissionRequest.REQUEST_LOCATION);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity, such as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextProvider.getContext().startActivity(intent);
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared after the base finish, so allowAndFinish and rejectAndFinish, which copy the
        // callback first, still deliver their result, and each path through finish leaves no
        // pending request.
        CheckPermissionBaseActivity.sPermissionCallback = null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked again because the permission or a saved denial may have changed between the
        // request and this screen starting.
        if (mRequestPermissionType == PermissionRequest.REQUEST_LOCATION) {
            if (PermissionUtils.isGranted(CheckPermissionBaseActivity.LOCATION_PERMISSION)) {
                sPermissionCallback.onGranted();
                sPermissionCallback = null;
                finish();
            } else if (locationHasDenied()) {
                sPermissionCallback.onDenied();
                sPermissionCallback = null;
                finish();
            } else {
                handleLocation();
            }
        } else {
            // Any other request type, including the default 0, is reported as denied.
            sPermissionCallback.onDenied();
            sPermissionCallback = null;
        }

    }


    private void handleLocation() {
        setContentView(R.layout.hh_step_wifi_location_permission_statement);
        TextView tvPermissionLocation = findViewById(R.id.permission_location);

        SpannableString spannableString = new SpannableString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Bolds characters 0 to 4 of the decoded statement; INCLUSIVE_INCLUSIVE lets the bold
        // cover text later inserted at either end.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvPermissionLocation.setText(spannableString);

        TaskRunner.execute(() -> {
            // The permission request runs inside a TaskRunner task; the callbacks below report the
            // result and close this screen.
            PermissionUtils.permission(LOCATION_PERMISSION).callback(
                    new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(@NonNull List<String> grantedList) {
                            sPermissionCallback.onGranted();
                            sPermissionCallback = null;
                            finish();
                        }

                        @Override
                        public void onDenied(@NonNull List<String> deniedForeverList, @NonNull List<String> deniedList) {
                            // Both branches save the current time, so locationHasDenied returns
                            // true for the next day and later requests get onDenied without this
                            // screen; only the forever flag differs, true when the list of
                            // permanent denials is not empty.
                            if (deniedForeverList.isEmpty()) {
                                saveLocationDenied(false);
                                //保存被拒绝的时间
                                sPermissionCallback.onDenied();
                                sPermissionCallback = null;
                                finish();

                            } else {
                                saveLocationDenied(true);
                                //被永久拒绝
                                sPermissionCallback.onDenied();
                                sPermissionCallback = null;
                                finish();
                            }
                        }
                    }
            ).request();
        });

    }
}
