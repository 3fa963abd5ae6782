/*
 * Drives the server-and-menu management screen under Robolectric. Each test opens the screen with
 * a bare intent through Screens.open and acts on its views. It then checks the latest toast,
 * whether the screen is finishing, and what the SPUtils preferences hold. Signing in through
 * SignInScreens first gives the screen a member to sign out, plus the phone and member id the
 * uploaded log is named by. The screen drops a second click that comes within 600 ms, so tests
 * that save twice advance the clock between clicks.
 */
package com.joe.ricepon.function.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.mvp.login.SignInScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The server switch, opened as the settings screen opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class APPManageActivityTest {


    /**
     * Builds the intent against the Robolectric application with no extras, so the screen falls
     * back on its stored or default server choice. Each call starts a fresh activity, which is how
     * the first test sees what was saved.
     */
    static Activity open() {
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), APPManageActivity.class));
    }

    @Test
    public void savingAnotherServerStoresItAndSignsTheMemberOut() {
        // Signing in first makes the sign-out visible: the preferences checked below start as
        // signed in with a member id.
        SignInScreens.signIn(RuntimeEnvironment.getApplication(), "91234567", "abc12345");
        Activity manage = open();
        // With nothing saved yet, the formal field holds the default formal address with the API
        // path appended, and the formal radio is selected.
        assertEquals(DefaultConfig.FORMAL_SERVER_ADDRESS + "member-web/api/",
                ((TextView) manage.findViewById(R.id.input_formal)).getText().toString());
        assertTrue(((CompoundButton) manage.findViewById(R.id.formal_radio)).isChecked());

        ((TextView) manage.findViewById(R.id.pre_release_radio)).performClick();
        ((EditText) manage.findViewById(R.id.input_pre_release)).setText("http://127.0.0.1:9/member-web/api/");
        // Pre-release is chosen and its field edited before saving, so the stored address must
        // come from the edited field.
        manage.findViewById(R.id.save_btn).performClick();
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertTrue(manage.isFinishing());
        // Both values are read with empty defaults, so a match can only come from what save wrote.
        assertEquals(DefaultConfig.SERVER_TYPE_NAME_PRE_TEST, SPUtils.get(manage, DefaultConfig.SERVER_TYPE, ""));
        assertEquals("http://127.0.0.1:9/member-web/api/", SPUtils.get(manage, DefaultConfig.ROOT_SERVER_ADDRESS, ""));
        // The islogin default is true, so false here must be a stored value. A memberId of 0 shows
        // the stored id no longer holds the signed-in value.
        assertEquals(Boolean.FALSE, SPUtils.get(manage, "islogin", true));
        assertEquals(0, (int) SPUtils.get(manage, "memberId", 0));

        // the new screen shows the choice saved
        Activity again = open();
        // A second open reads the saved type back, so the pre-release radio is checked without any
        // click.
        assertTrue(((CompoundButton) again.findViewById(R.id.pre_release_radio)).isChecked());
    }

    /** An empty address or home menu is not saved; the title bar names the screen and its back closes it; the home menu's box says what it switches and its field what it holds. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anEmptyAddressOrAnEmptyHomeMenuIsNotSaved() throws Exception {
        Activity manage = open();
        // Title and checkbox texts are checked before any edit, along with the home-menu hint
        // among the screen's texts.
        assertEquals("App management", ((TextView) manage.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Custom home menu", ((TextView) manage.findViewById(R.id.is_open)).getText().toString());
        assertTrue(Screens.texts(manage.getWindow().getDecorView()).contains("Home menu: the button numbers above, in order"));
        // Native graphics mode lets the screen be drawn to a PNG under target. A failed write
        // throws, and the test's throws clause lets that through.
        Screens.png(manage.getWindow().getDecorView(), new File("target/app-manage.png"));
        ((EditText) manage.findViewById(R.id.input_formal)).setText("");
        manage.findViewById(R.id.save_btn).performClick();
        // Clearing the formal field while formal is selected makes save refuse with a toast and
        // leave the screen open.
        assertEquals("Could not save", ShadowToast.getTextOfLatestToast());
        assertFalse(manage.isFinishing());

        // Without moving the clock, the next save click would fall inside the throttle window and
        // be ignored, and the toast read below would still be the previous one.
        SignInScreens.advance(1000); // the click cut lets one click through in 600 ms
        ((EditText) manage.findViewById(R.id.input_formal)).setText(DefaultConfig.FORMAL_SERVER_ADDRESS + "member-web/api/");
        ((CheckBox) manage.findViewById(R.id.is_open)).setChecked(true);
        // Now the address is valid but the custom home menu is on with nothing set, so save fails
        // on the menu check instead.
        manage.findViewById(R.id.save_btn).performClick();
        assertEquals("Please set the app menu before saving", ShadowToast.getTextOfLatestToast());
        assertFalse(manage.isFinishing());
        SignInScreens.advance(1000);
        // The title bar's back area finishes the screen without any save.
        manage.findViewById(R.id.top_left_linear).performClick();
        assertTrue(manage.isFinishing());
    }

    /** The day's log goes to the server the app is set to, which keeps it; the upload's success message. */
    @Test
    public void theDaysLogIsUploadedAndKept() {
        // Signing in stores the phone and member id that the uploaded log's name is built from
        // below.
        SignInScreens.signIn(RuntimeEnvironment.getApplication(), "91234567", "abc12345");
        java.io.File logs = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "logan_v1");
        // StatFs queries on the log directory now report these block counts rather than the
        // shadow's own.
        org.robolectric.shadows.ShadowStatFs.registerStats(logs, 100_000, 100_000, 100_000);   // a device's free space
        Activity manage = open();
        manage.findViewById(R.id.btn_upload_logcat).performClick();
        // The upload runs asynchronously, so the test polls for the success toast instead of
        // checking right after the click.
        Screens.waitFor(() -> "日誌上傳成功".equals(ShadowToast.getTextOfLatestToast()));
        // The kept log is looked up as phone_memberId-yyyy-MM-dd, with the day taken in the JVM's
        // default time zone.
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        String kept = com.mitador.ricepon.mvp.my.MyScreens.get(com.joe.ricepon.SApplication.getServerAddress()
                + "upload/logan/" + SPUtils.get(manage, "phone", "") + "_" + SPUtils.get(manage, "memberId", 0) + "-" + day);
        // The fetched body is the assertion message, so a failure shows what the server returned.
        assertTrue(kept, kept.startsWith("{\"c\":"));   // Logan's lines
    }
}
