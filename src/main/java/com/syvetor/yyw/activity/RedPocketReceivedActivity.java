/*
 * Shows a fixed layout; the nested Companion builds the intent that opens this screen.
 */
package com.syvetor.yyw.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.basis.utils.AppContextProvider;
import com.syvetor.yyw.R;

// The red pocket the user received (opened from its launcher shortcut)
public class RedPocketReceivedActivity extends BaseActivity {
    public static final Companion Companion = new Companion();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yyw_activity_red_pocket);
    }

    public static final class Companion {
        public Intent createIntent() {
            // Uses the application context and adds no flags, so a caller starting it from a
            // non-activity context must add FLAG_ACTIVITY_NEW_TASK.
            return new Intent(AppContextProvider.getContext(), RedPocketReceivedActivity.class);
        }
    }
}
