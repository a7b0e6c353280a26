/*
 * Shows the uninstall prompt and wires its two buttons: one hands this app's package URI to the
 * system delete action, which asks for its own confirmation, the other just finishes the screen.
 */
package com.syvetor.yyw.shortcut;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syvetor.basis.base.activity.BaseActivity;
import com.syvetor.yyw.R;

// Asks whether to uninstall the app: uninstall hands over to the system, keep closes the screen
public class UninstallActivity extends BaseActivity {
    public static final String UNINSTALL_ENTER_TYPE = "uninstall_enter_type";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yyw_activity_uninstall);
        // The package: URI names this app only, and this screen stays open behind the system
        // prompt.
        findViewById(R.id.btn_uninstall).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + getPackageName()))));
        findViewById(R.id.btn_keep).setOnClickListener(v -> finish());
    }
}
