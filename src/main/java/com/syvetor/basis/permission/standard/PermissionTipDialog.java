/*
 * Dialog that shows a permission title and description with agree and disagree buttons.
 * showPermissionTip stores the texts and callbacks before calling show, because initView reads
 * those fields when it binds the views. Each button first dismisses the dialog and then runs its
 * callback if one was given.
 */
package com.syvetor.basis.permission.standard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.basis.R;
import com.syvetor.basis.base.dialog.AnimationDialog2;

public class PermissionTipDialog extends AnimationDialog2 {

    /**
     * Empty defaults keep setText from receiving null if the view is built without going through
     * showPermissionTip.
     */
    private String title = "";
    private String desc = "";
    private Runnable onAgree;
    private Runnable onDisagree;

    public PermissionTipDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gz_common_dialog_permission_tip_layout;
    }

    public void showPermissionTip(String title, String desc, Runnable onAgree, Runnable onDisagree) {
        this.title = title;
        this.desc = desc;
        this.onAgree = onAgree;
        this.onDisagree = onDisagree;
        show();
    }

    @Override
    @SuppressLint("")
    protected void initView() {
        // Cancelling this way runs neither callback, because only the two button handlers call
        // them.
        setCancelable(true);

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvDesc = findViewById(R.id.tv_desc);
        tvTitle.setText(title);
        tvDesc.setText(desc);

        findViewById(R.id.agree).setOnClickListener(this::onAgreeClick);
        findViewById(R.id.disagree).setOnClickListener(this::onDisagreeClick);
    }

    /**
     * Dismissing first means the callback runs with the dialog already closed, so the callback can
     * open another dialog or screen.
     */
    private void onAgreeClick(View v) {
        dismissDialog();
        if (onAgree != null) {
            onAgree.run();
        }
    }

    private void onDisagreeClick(View v) {
        dismissDialog();
        if (onDisagree != null) {
            onDisagree.run();
        }
    }

}
