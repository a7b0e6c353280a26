/*
 * Home screen: sets its layout and, on first creation only, adds two step fragments to two
 * containers in one transaction.
 */
package com.syvetor.yyw.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.step.main.StepMain1Fragment;
import com.syvetor.step.main.StepMainFragment;
import com.syvetor.yyw.R;

/**
 * 首页：运动计步
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragments itself; adding them again
        // would stack duplicates in each container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.step_container, StepMainFragment.newInstance())
                    .add(R.id.wallpaper_container, new StepMain1Fragment())
                    .commit();
        }
    }
}
