/*
 * Robolectric tests that drive the member settings screens by clicking real views, after
 * MyScreens.signIn has put a member in place. Results are read from the screen, from the latest
 * toast or dialog through Robolectric's shadows, from SPUtils preferences, or by posting to the
 * login endpoint with MyScreens.post. Where the outcome needs a server reply, Screens.waitFor
 * polls a condition. Checks made right after a click cover what the screen decides locally. The
 * password tests share passwordScreen and fill, so each fill call is one full attempt on the same
 * screen.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.login.SignInScreens;
import com.mitador.ricepon.mvp.my.MyScreens;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings, signing out, changing the password and the phone. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** From the member centre: the cache's size, cleared to nothing once confirmed; the terms and the privacy policy, each in its own page; the title bar's back closes Settings. */
    @Test
    public void settingsClearTheCacheAndShowTheClauses() throws IOException {
        MyScreens.signIn("91234567", "abc12345");
        // Puts 300 × 1024 = 307200 bytes of zeros in the cache directory, so the settings screen
        // has a known size to report; try-with-resources closes the stream before the screen reads
        // the size.
        try (FileOutputStream out = new FileOutputStream(new File(MyScreens.app().getCacheDir(), "pictures.bin"))) {
            out.write(new byte[300 * 1024]);
        }
        // Settings is reached the way a member reaches it, from the member centre's setting entry;
        // MyScreens.next returns the activity that click started.
        View centre = MyScreens.memberCentre();
        centre.findViewById(R.id.tv_my_setting).performClick();
        Activity settings = MyScreens.next();
        TextView size = settings.findViewById(R.id.tv_clear_cache_text);
        String before = size.getText().toString();
        // Only the leading digits are checked, leaving the unit and any decimals free; the value
        // is passed as the message so a failure shows the actual label.
        assertTrue(before, before.startsWith("300"));
        settings.findViewById(R.id.rl_clear_cache).performClick();
        // The click only asks for confirmation, so nothing is deleted yet.
        assertTrue(new File(MyScreens.app().getCacheDir(), "pictures.bin").exists());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Confirming clears the cache, and the label already reads "0KB" on the next line without
        // any wait.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        assertEquals("0KB", size.getText().toString());
        assertFalse(new File(MyScreens.app().getCacheDir(), "pictures.bin").exists());

        // Parallel arrays: entries[k] is the row that must open a page showing titles[k].
        int[] entries = {R.id.rl_clause, R.id.rl_clause_privacy};
        String[] titles = {"Member terms of service", "Member privacy policy"};
        for (int k = 0; k < 2; k++) {
            settings.findViewById(entries[k]).performClick();
            // A one-element array lets the lambda store the intent it polled, because captured
            // locals must be effectively final.
            Intent[] started = new Intent[1];
            // getNextStartedActivity removes each intent it returns, so the matching one has to be
            // kept in started[0] at the moment the condition passes.
            Screens.waitFor(() -> (started[0] = shadowOf(MyScreens.app()).getNextStartedActivity()) != null
                    && started[0].getComponent() != null);
            Activity page = Screens.open(started[0]);
            assertTrue(page instanceof RichTextActivity);
            assertTrue(Screens.texts(page.getWindow().getDecorView()).contains(titles[k]));
        }
        // The title bar's left layout serves as its back control.
        View back = ((MyAppToolbar) settings.findViewById(R.id.title_bar_setting)).getRlLeftLayout();
        // A non-zero size shows the control was laid out, so the click reaches something a member
        // could actually tap.
        assertTrue(back.getWidth() > 0 && back.getHeight() > 0);
        back.performClick();
        assertTrue(settings.isFinishing());
    }

    /** Signing out from the member centre, confirmed in the dialog: the member is gone and the centre offers sign-in. */
    @Test
    public void signOut() {
        MyScreens.signIn("91234567", "abc12345");
        View centre = MyScreens.memberCentre();
        // On a signed-in centre this button signs out and first opens a confirmation dialog.
        centre.findViewById(R.id.btn_login).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.txt_yes).performClick();
        // Both the application's login flag and the labels on the same centre view are checked, so
        // the centre must refresh in place and not only on reopening.
        assertFalse(SApplication.getLoginState());
        assertEquals(MyScreens.app().getString(R.string.login_or_register), ((TextView) centre.findViewById(R.id.btn_login)).getText().toString());
        assertEquals(MyScreens.app().getString(R.string.immediately_login), ((TextView) centre.findViewById(R.id.tv_user_name)).getText().toString());
    }

    private static Activity passwordScreen() {
        return Screens.open(new Intent(MyScreens.app(), ModifyPasswordActivity.class));
    }

    /**
     * Sets the old, new and confirming passwords, then presses submit; callers check the toast or
     * whether the screen finishes.
     */
    private static void fill(Activity screen, String old, String pwd, String sure) {
        ((EditText) screen.findViewById(R.id.old_pwd)).setText(old);
        ((EditText) screen.findViewById(R.id.new_pwd)).setText(pwd);
        ((EditText) screen.findViewById(R.id.new_pwd_sure)).setText(sure);
        screen.findViewById(R.id.modify_pwd_btn).performClick();
    }

    /** A wrong old password shows the server's error; the right one changes it: the screen closes and the new password signs in. */
    @Test
    public void changePassword() {
        MyScreens.signIn("91234567", "abc12345");
        Activity screen = passwordScreen();
        // The new pair is valid, so the attempt passes the local checks and only the server's
        // answer can refuse it.
        fill(screen, "wrong999", "newpass1", "newpass1");
        Screens.waitFor(() -> "The old password is wrong".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());

        // The same screen is reused after the failure, so it must stay usable.
        fill(screen, "abc12345", "newpass1", "newpass1");
        Screens.waitFor(screen::isFinishing);
        // The server side is checked directly: the new password signs in and the old one no longer
        // does.
        assertTrue(MyScreens.post("ricepon-member/api/public/login", "phone=91234567&countryId=1&password=newpass1").get("success").getAsBoolean());
        assertFalse(MyScreens.post("ricepon-member/api/public/login", "phone=91234567&countryId=1&password=abc12345").get("success").getAsBoolean());
    }

    /** Too short a new password, or a confirmation that differs, is refused on the screen and nothing changes. */
    @Test
    public void passwordRules() {
        MyScreens.signIn("91234567", "abc12345");
        Activity screen = passwordScreen();
        // "abc" is under six characters; the toast is read with no wait, so the check happens on
        // the screen before any request.
        fill(screen, "abc12345", "abc", "abc");
        assertEquals(screen.getString(R.string.input_password_least_six), ShadowToast.getTextOfLatestToast());
        fill(screen, "abc12345", "newpass1", "newpass2");
        assertEquals(screen.getString(R.string.two_input_passwords_error), ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> true);
        assertFalse(screen.isFinishing());
        // The old password still signs in, so neither refused attempt reached the server as a
        // change.
        assertTrue(MyScreens.post("ricepon-member/api/public/login", "phone=91234567&countryId=1&password=abc12345").get("success").getAsBoolean());
    }

    /** Changing the phone (as the personal data screen opens it): a number another member has, then a wrong code, each shows the server's error. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changePhoneErrors() throws IOException {
        MyScreens.signIn("91234567", "abc12345");
        // The current number is passed as the extra "oldMobile", as the personal data screen
        // passes it.
        Activity screen = Screens.open(new Intent(MyScreens.app(), ModifyPhoneActivity.class).putExtra("oldMobile", "91234567"));
        // Each case is the number to enter and the toast expected for it; both use the code
        // "000000".
        String[][] cases = {{"62345678", "This phone number is already registered"}, {"93334444", "Wrong or expired verification code"}};
        for (String[] c : cases) {
            ((EditText) screen.findViewById(R.id.mobile_et)).setText(c[0]);
            ((EditText) screen.findViewById(R.id.verify_code_et)).setText("000000");
            ((EditText) screen.findViewById(R.id.pwd_et)).setText("abc12345");
            screen.findViewById(R.id.submit_btn).performClick();
            // c is a new variable on each pass, so the lambda captures that case's message.
            Screens.waitFor(() -> c[1].equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        }
        // The stored phone must not have been switched to the second case's number.
        assertNotEquals("93334444", SPUtils.get(screen, "phone", ""));
        assertFalse(screen.isFinishing());
        // After the failures the submit button is back to its plain label.
        assertEquals("Submit", ((TextView) screen.findViewById(R.id.submit_btn)).getText().toString());

        // a code asked for: the button counts down the seconds until it can send another
        screen.findViewById(R.id.get_verify_code).performClick();
        // Asking for a code goes through the captcha; passCaptcha answers it and advance(1000)
        // moves the clock on by one second.
        SignInScreens.passCaptcha();
        SignInScreens.advance(1000);
        String wait = ((TextView) screen.findViewById(R.id.get_verify_code)).getText().toString();
        // Accepts either 58 or 59 seconds left one second into the countdown, so the tick timing
        // is not pinned.
        assertTrue(wait, wait.matches("5[89]s to resend"));
        // Saves a picture of the screen under target/; the NATIVE graphics mode on this test is
        // what lets the view be drawn for real.
        Screens.png(screen.getWindow().getDecorView(), new File("target/modify-phone.png"));
    }
}
