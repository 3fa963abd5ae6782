/*
 * Tests the forgotten-password screen as reached from the sign-in screen's link. The first test
 * carries the typed phone across, requests a code through the captcha, sets a new password, and
 * then proves the change on the server through the sign-in screen left underneath: the old
 * password is refused and the new one signs in. The second checks the local length and match
 * checks and the server's refusal of a code that was never sent.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.login.SignInScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The forgotten password, reached from the sign-in screen's link with the phone typed there. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {


    /**
     * Sets the field's text directly in place of typing; the cast fails if the id is not an
     * EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void resetPasswordWithTheSmsCodeThenSignInWithIt() {
        Activity login = LoginOrRegisterActivityTest.openLogin();
        type(login, R.id.ed_mobile, "91234567");
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Activity forget = Screens.next(login);
        assertTrue(forget instanceof ForgetPwdActivity);
        // The phone typed on the sign-in screen must arrive prefilled here.
        assertEquals("91234567", ((EditText) forget.findViewById(R.id.ed_mobile)).getText().toString());

        forget.findViewById(R.id.btn_get_verify_code).performClick();
        SignInScreens.passCaptcha();
        // The code is requested only once the captcha is passed; the success toast marks that the
        // server sent it.
        Screens.waitFor(() -> forget.getString(R.string.message_send_success).equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.ed_register_verify, "123456");
        type(forget, R.id.ed_register_pwd, "newpass77");
        type(forget, R.id.ed_register_pwd_again, "newpass77");
        forget.findViewById(R.id.tv_confirm).performClick();
        // The screen finishing is the sign the server accepted the reset; the toast is read only
        // after that.
        Screens.waitFor(forget::isFinishing);
        assertEquals("Your password has been reset", ShadowToast.getTextOfLatestToast());

        // the old password is refused, the new one signs in
        LoginOrRegisterActivityTest.signInByPassword(login, "91234567", "abc12345");
        Screens.waitFor(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        LoginOrRegisterActivityTest.signInByPassword(login, "91234567", "newpass77");
        Screens.waitFor(login::isFinishing);
        assertEquals("91234567", SPUtils.get(login, "phone", ""));
    }

    @Test
    public void mismatchedOrShortPasswordsAndAWrongCodeAreRefused() {
        Activity login = LoginOrRegisterActivityTest.openLogin();
        type(login, R.id.ed_mobile, "62345678");
        login.findViewById(R.id.tv_forget_pwd).performClick();
        Activity forget = Screens.next(login);
        type(forget, R.id.ed_register_verify, "123456");
        type(forget, R.id.ed_register_pwd, "abc");
        type(forget, R.id.ed_register_pwd_again, "abc");
        forget.findViewById(R.id.tv_confirm).performClick();
        // No wait is needed: with "abc", 3 characters against the minimum of 6, the check runs on
        // the click itself, before any request.
        assertEquals("The password needs at least 6 characters", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.ed_register_pwd, "abcdef12");
        type(forget, R.id.ed_register_pwd_again, "abcdef13");
        forget.findViewById(R.id.tv_confirm).performClick();
        // Here both fields pass the length check but differ in their last character, so the match
        // check refuses them.
        assertEquals("The two passwords are different", ShadowToast.getTextOfLatestToast());

        // no code was sent: the backend's answer is shown and the screen stays
        type(forget, R.id.ed_register_pwd_again, "abcdef12");
        forget.findViewById(R.id.tv_confirm).performClick();
        // With valid passwords the request reaches the server, which refuses the code; the screen
        // must not finish.
        Screens.waitFor(() -> "Wrong or expired verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
    }
}
