/*
 * Untitled dialog that uses the platform's dialog window animation: onCreate sets the subclass's
 * layout, and initView runs on every onStart, so it repeats each time the dialog is shown again.
 */
package com.syvetor.basis.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

public abstract class AnimationDialog2 extends Dialog {

    public AnimationDialog2(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        setContentView(getLayoutId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public void dismissDialog() {
        dismiss();
    }
}
