/*
 * Tests the two permission-tip forms. openTip drives PermissionTipHelper through the
 * started-activity queue and builds the tip screen from the very intent the helper sent; the
 * dialog test shows one PermissionTipDialog twice to check that a second showPermissionTip
 * replaces both the texts and the actions of the first.
 */
package com.syvetor.basis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.syvetor.basis.permission.standard.GZPermissionTipActivity;
import com.syvetor.basis.permission.standard.PermissionTipDialog;
import com.syvetor.basis.permission.standard.PermissionTipHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionTipTest {

    private static Activity openTip(PermissionTipHelper helper, String text) {
        helper.showTip(text);
        // The looper is idled so any posted start has run before the started-activity queue is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GZPermissionTipActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the screen the same extras, and setup runs it
        // through create, start and resume.
        return Robolectric.buildActivity(GZPermissionTipActivity.class, intent).setup().get();
    }

    private static String text(Activity activity) {
        return ((TextView) activity.findViewById(R.id.text)).getText().toString();
    }

    @Test
    public void tipShowsTextAndCancelClosesIt() {
        PermissionTipHelper helper = new PermissionTipHelper();
        Activity tip = openTip(helper, "Storage keeps your records");
        assertEquals("Storage keeps your records", text(tip));
        // The test expects cancel on the helper that opened the screen to finish that very screen.
        helper.cancel();
        assertTrue(tip.isFinishing());

        // An empty text makes the screen fall back to the gz_permission_statement string.
        Activity empty = openTip(new PermissionTipHelper(), "");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.gz_permission_statement), text(empty));
    }

    @Test
    public void dialogButtonsCloseItAndRunTheirActions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionTipDialog dialog = new PermissionTipDialog(activity);
        int[] runs = new int[2];
        dialog.showPermissionTip("Location", "Finds the weather", () -> runs[0]++, () -> runs[1]++);
        assertEquals("Location", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Finds the weather", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        // Agree hides the dialog and runs only the first action.
        dialog.findViewById(R.id.agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, runs[0]);
        assertEquals(0, runs[1]);

        int[] later = new int[2];
        // The same dialog is shown again with new texts and a new pair of actions.
        dialog.showPermissionTip("Camera", "Scans the band's code", () -> later[0]++, () -> later[1]++);
        assertEquals("Camera", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Scans the band's code", ((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString());
        dialog.findViewById(R.id.disagree).performClick();
        assertFalse(dialog.isShowing());
        // Disagree runs only the second action of the new pair; the first pair stays at 1 and 0,
        // so the old actions were not kept.
        assertEquals(1, runs[0]);
        assertEquals(0, runs[1]);
        assertEquals(0, later[0]);
        assertEquals(1, later[1]);
    }
}
