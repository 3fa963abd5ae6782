/*
 * Tests registration of a phone the server does not know. registerScreen drives a code sign-in
 * until RegisterActivity opens. The first test sets a password, fills sex, birthday and name on
 * CompletePersonalDataActivity, checks the stored member and the AlreadyVipActivity that follows,
 * then proves through a direct signIn that the server kept the new password. The second shows that
 * a short or mismatched password stops before the personal data.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.guidance.ui.activity.AlreadyVipActivity;
import com.mitador.ricepon.mvp.login.SignInScreens;
import com.mitador.ricepon.mvp.login.model.bean.MemberInfoBean;
import com.mitador.ricepon.mvp.login.ui.widget.BirthdayBottomSheetDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Registering: a code sign-in of a new phone leads to RegisterActivity (password), then
 * CompletePersonalDataActivity (sex, birthday, name), then AlreadyVipActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {


    /**
     * Sets the field's text in place of typing; the id must belong to an EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Signs in by code with a new phone and returns the RegisterActivity that opens. */
    static Activity registerScreen(String phone) {
        // Same steps as a code sign-in: switch mode, request a code through the captcha, enter the
        // code, tap login.
        Activity login = LoginOrRegisterActivityTest.openLogin();
        login.findViewById(R.id.tv_switch_login_type).performClick();
        type(login, R.id.ed_mobile, phone);
        login.findViewById(R.id.btn_get_verify_code).performClick();
        SignInScreens.passCaptcha();
        Screens.waitFor(() -> login.getString(R.string.message_send_success).equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.ed_login_verify, "123456");
        login.findViewById(R.id.btn_login).performClick();
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // An unknown phone makes the sign-in screen start RegisterActivity; Screens.next opens the
        // activity that login started.
        return Screens.next(login);
    }

    @Test
    public void newPhoneRegistersWithPasswordAndPersonalDataAndIsSignedIn() {
        Activity register = registerScreen("97778888");
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.ed_register_pwd, "fresh123");
        type(register, R.id.ed_register_pwd_again, "fresh123");
        // Matching passwords of 8 characters pass the checks, so the next screen is the personal
        // data one.
        register.findViewById(R.id.btn_register).performClick();
        Activity complete = Screens.next(register);
        assertTrue(complete instanceof CompletePersonalDataActivity);

        complete.findViewById(R.id.tv_sex_girl).performClick();
        complete.findViewById(R.id.tv_birthday).performClick();
        // The birthday click shows a bottom sheet dialog, taken here as the latest one shown.
        Dialog birthday = ShadowDialog.getLatestDialog();
        assertTrue(birthday instanceof BirthdayBottomSheetDialog);
        SignInScreens.advance(1000); // the click cut lets one click through in 600 ms
        birthday.findViewById(R.id.tv_confirm).performClick();
        // The date is whatever the picker preselected; only its yyyy-MM-dd form is checked, and
        // the same text must be stored as birthday.
        String chosen = ((TextView) complete.findViewById(R.id.tv_birthday)).getText().toString();
        assertTrue(chosen, chosen.matches("\\d{4}-\\d{2}-\\d{2}"));
        type(complete, R.id.ed_name, "Lee Ka Yan");
        complete.findViewById(R.id.btn_register).performClick();

        Screens.waitFor(() -> shadowOf(complete).peekNextStartedActivity() != null);
        Intent next = shadowOf(complete).getNextStartedActivity();
        assertEquals(AlreadyVipActivity.class.getName(), next.getComponent().getClassName());
        // The data screen ends with result code 100 as it starts AlreadyVipActivity.
        assertEquals(100, shadowOf(complete).getResultCode());
        assertEquals("97778888", SPUtils.get(complete, "phone", ""));
        assertEquals("Lee Ka Yan", SPUtils.get(complete, "memberName", ""));
        assertEquals(chosen, SPUtils.get(complete, "birthday", ""));
        assertEquals(Boolean.TRUE, SPUtils.get(complete, "islogin", false));

        // the server keeps the new member: its password signs in
        MemberInfoBean again = SignInScreens.signIn(complete, "97778888", "fresh123");
        assertEquals("Lee Ka Yan", again.getMemberInfo().getMemberName());
        // The queued AlreadyVipActivity intent is opened to check that its start button finishes
        // it.
        Activity vip = Screens.open(next);
        vip.findViewById(R.id.btn_already_vip_start).performClick();
        assertTrue(vip.isFinishing());
    }

    @Test
    public void shortOrMismatchedPasswordStopsBeforePersonalData() {
        Activity register = registerScreen("95556666");
        type(register, R.id.ed_register_pwd, "abc");
        type(register, R.id.ed_register_pwd_again, "abc");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("The password needs at least 6 characters", ShadowToast.getTextOfLatestToast());
        type(register, R.id.ed_register_pwd, "abcdef12");
        type(register, R.id.ed_register_pwd_again, "abcdef21");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("The two passwords are different", ShadowToast.getTextOfLatestToast());
        // After both refusals no screen has been started.
        assertEquals(null, shadowOf(register).peekNextStartedActivity());
    }
}
