/*
 * Keeps the base class's translucent status bar and also hides the status bar with the fullscreen
 * window flag, set after the parent's onCreate has run.
 */
package com.syvetor.basis.base.activity;

import android.os.Bundle;
import android.view.WindowManager;

public class BaseFullScreenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
