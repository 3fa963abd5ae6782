/*
 * Drives the fixed-table scan for a launched app that has no signed-in member. A table code is
 * stored, FixCodeScanActivity is opened, and the test waits until it finishes. The fixCodeResp of
 * its result intent is then handed to FixCodeScanUtil with the launcher as host. The test expects
 * a NoSupportDialog to show first, with no screen started. The sign-in screen should start only
 * once the main looper's clock has moved on.
 */
package com.joe.ricepon.function.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.joe.ricepon.function.scan.FixCodeScanActivity;
import com.joe.ricepon.util.FixCodeScanUtil;
import com.mitador.ricepon.mvp.home.model.bean.FixCodeResponse;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NoSupportDialogTest {

    /** A fixed table that takes orders from signed-in members only, scanned by a guest: the tip, then the sign-in screen. */
    @Test
    public void aGuestAtATableForMembersIsSentToSignIn() {
        Activity launcher = Screens.launch();
        Application app = FunctionScreens.app();
        // the scan screen read the fixed code of table C2: it stores it and asks for the table
        SPUtils.put(app, "fix_table_qr", "F-1-C2");
        Activity table = Screens.open(new Intent(app, FixCodeScanActivity.class));
        // The result intent is read only after the screen is finishing, once it has set its
        // result.
        Screens.waitFor(table::isFinishing);
        // The launcher, not the scan screen, hosts the tip and starts the sign-in screen.
        FixCodeScanUtil.INSTANCE.actionFixCode((androidx.activity.ComponentActivity) launcher,
                (FixCodeResponse) shadowOf(table).getResultIntent().getSerializableExtra("fixCodeResp"));

        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof NoSupportDialog && tip.isShowing());
        assertEquals(app.getString(R.string.tv_please_log_in_and_order_food), ((TextView) tip.findViewById(R.id.tv_title)).getText().toString());
        // peek leaves the queue untouched and shows that nothing has started while the tip is up.
        assertEquals(null, shadowOf(launcher).peekNextStartedActivity());

        // Moves the main looper's clock on by 1.5 seconds and runs what was posted for that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent login = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginOrRegisterActivity.class.getName(), login.getComponent().getClassName());
        // The sign-in screen is told which screen sent it.
        assertEquals("MipcaActivityCapture", login.getStringExtra("into_address"));
        // Once the sign-in screen starts, the tip is gone and the launcher is finishing.
        assertTrue(!tip.isShowing() && launcher.isFinishing());
    }
}
