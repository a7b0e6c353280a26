/*
 * Base for screens that ask for location permission and report the outcome through one static
 * callback shared by every instance. A denial is kept in an MMKV store as a timestamp plus a
 * forever flag, and locationHasDenied uses that timestamp to hold back new prompts for one day.
 * onCreate reads the request type from the launching intent, and the two helpers close the screen
 * before calling the callback.
 */
package com.syvetor.wifi.permission;

import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.utils.MmkvHelper;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

public abstract class CheckPermissionBaseActivity extends BaseActivity {

    private static final String MMKV_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PERMISSION_DENIED_TIME = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PERMISSION_DENIED_FOREVER = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected static final String REQUEST_PERMISSION_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    protected static PermissionCallback sPermissionCallback;

    public static final String[] LOCATION_PERMISSION = new String[]{};

    protected int mRequestPermissionType;

    // 拒绝后一天内不再请求
    protected static boolean locationHasDenied() {
        MMKV mmkv = MmkvHelper.getInstance().getMMKV(MMKV_ID);
        long deniedTime = mmkv.decodeLong(PERMISSION_DENIED_TIME, 0);
        // With nothing stored, the default 0 makes the gap huge and this returns false; a denial
        // saved 23 hours ago is under 86,400,000 ms and returns true, one 25 hours ago returns
        // false.
        return System.currentTimeMillis() - deniedTime < DateUtils.DAY_IN_MILLIS;
    }

    protected static void saveLocationDenied(boolean hasForeverDenied) {
        MMKV mmkv = MmkvHelper.getInstance().getMMKV(MMKV_ID);
        mmkv.encode(PERMISSION_DENIED_TIME, System.currentTimeMillis());
        mmkv.encode(PERMISSION_DENIED_FOREVER, hasForeverDenied);
    }


    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra the type is 0, which matches no PermissionRequest value.
        mRequestPermissionType = getIntent().getIntExtra(REQUEST_PERMISSION_TYPE, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public interface PermissionRequest {
        int REQUEST_LOCATION = 1;
    }

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public void allowAndFinish() {
        // Read before finish because a subclass finish may clear the static field, as
        // WiFiCheckPermissionActivity does.
        PermissionCallback callback = sPermissionCallback;
        finish();
        if (callback != null) {
            callback.onGranted();
        }
    }

    public void rejectAndFinish() {
        PermissionCallback callback = sPermissionCallback;
        finish();
        if (callback != null) {
            callback.onDenied();
        }
    }
}
