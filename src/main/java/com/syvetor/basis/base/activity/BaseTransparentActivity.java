/*
 * After the base onCreate, sets the subclass's layout unless layoutResID returns 0, then calls
 * initView in both cases; with 0, initView runs with no content view set.
 */
package com.syvetor.basis.base.activity;

import android.os.Bundle;

public abstract class BaseTransparentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = layoutResID();
        if (layout != 0) {
            setContentView(layout);
        }
        initView();
    }

    // 0: no layout
    protected abstract int layoutResID();

    protected abstract void initView();
}
