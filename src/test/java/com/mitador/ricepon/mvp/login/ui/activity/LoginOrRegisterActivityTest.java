/*
 * Tests LoginOrRegisterActivity opened with a bare intent. It covers sign-in by password and by
 * SMS code, each storing a different member; wrong credentials, which leave nothing stored; an
 * unknown phone signing in by code, which opens RegisterActivity with the phone and code; and the
 * call sign-in, which validates the phone and dials a number. openLogin and signInByPassword are
 * package-level helpers that the other sign-in tests call too.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.mvp.login.SignInScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Signing in on LoginOrRegisterActivity, opened as the app's screens open it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class LoginOrRegisterActivityTest {


    /**
     * The bare intent carries no extras, as the app's own screens start this activity.
     */
    static Activity openLogin() {
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginOrRegisterActivity.class));
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Fills the phone and password and taps login without waiting; the caller waits for the
     * outcome it expects.
     */
    static void signInByPassword(Activity login, String phone, String password) {
        type(login, R.id.ed_mobile, phone);
        type(login, R.id.ed_login_pwd, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void passwordAndCodeSignInStoreTheMember() {
        Activity login = openLogin();
        signInByPassword(login, "91234567", "abc12345");
        Screens.waitFor(login::isFinishing);
        // LOGIN_RESULT_CODE is the result the opener gets on a successful sign-in.
        assertEquals(DefaultConfig.LOGIN_RESULT_CODE, shadowOf(login).getResultCode());
        assertEquals("91234567", SPUtils.get(login, "phone", ""));
        assertEquals(Boolean.TRUE, SPUtils.get(login, "islogin", false));
        // SPUtils.get returns an Object whose type follows the default, here Integer, hence the
        // cast.
        int first = (int) SPUtils.get(login, "memberId", 0);
        assertTrue(first > 0);

        // the second member by SMS code: switch, captcha, code sent by the server, sign in
        Activity byCode = openLogin();
        byCode.findViewById(R.id.tv_switch_login_type).performClick();
        // The switch shows the code row in place of the password field.
        assertEquals(View.VISIBLE, byCode.findViewById(R.id.ll_login_verify).getVisibility());
        type(byCode, R.id.ed_mobile, "62345678");
        byCode.findViewById(R.id.btn_get_verify_code).performClick();
        SignInScreens.passCaptcha();
        Screens.waitFor(() -> byCode.getString(R.string.message_send_success).equals(ShadowToast.getTextOfLatestToast()));
        type(byCode, R.id.ed_login_verify, "123456");
        byCode.findViewById(R.id.btn_login).performClick();
        Screens.waitFor(byCode::isFinishing);
        assertEquals(DefaultConfig.LOGIN_RESULT_CODE, shadowOf(byCode).getResultCode());
        assertEquals("62345678", SPUtils.get(byCode, "phone", ""));
        int second = (int) SPUtils.get(byCode, "memberId", 0);
        assertTrue(second > 0 && second != first);
        // A code sign-in must also leave a non-empty dense_token.
        assertFalse(((String) SPUtils.get(byCode, "dense_token", "")).isEmpty());
    }

    @Test
    public void wrongPasswordOrCodeShowsTheBackendsErrorAndStoresNothing() {
        Activity login = openLogin();
        signInByPassword(login, "91234567", "wrong999");
        Screens.waitFor(() -> "Wrong phone number or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // The default 0 coming back means no member id was stored.
        assertEquals(0, (int) SPUtils.get(login, "memberId", 0));

        // a code that was never sent
        login.findViewById(R.id.tv_switch_login_type).performClick();
        type(login, R.id.ed_login_verify, "654321");
        login.findViewById(R.id.btn_login).performClick();
        Screens.waitFor(() -> "Wrong or expired verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(Boolean.FALSE, SPUtils.get(login, "islogin", false));
    }

    @Test
    public void codeSignInOfAnUnknownPhoneOpensRegistrationWithPhoneAndCode() {
        Activity login = openLogin();
        login.findViewById(R.id.tv_switch_login_type).performClick();
        type(login, R.id.ed_mobile, "97778888");
        login.findViewById(R.id.btn_get_verify_code).performClick();
        SignInScreens.passCaptcha();
        Screens.waitFor(() -> login.getString(R.string.message_send_success).equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.ed_login_verify, "123456");
        login.findViewById(R.id.btn_login).performClick();
        // peekNextStartedActivity leaves the intent queued; getNextStartedActivity then removes it
        // for the checks.
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("97778888", next.getStringExtra("phone"));
        assertEquals("123456", next.getStringExtra("code"));
    }

    @Test
    public void callSignInDialsTheServersNumberForThePhone() {
        // CALL_PHONE is granted before the screen opens, so both clicks run with the permission
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Activity login = openLogin();
        // "9123-456" has a hyphen and only 7 digits; it is refused with a toast and nothing is
        // started.
        type(login, R.id.ed_mobile, "9123-456");
        login.findViewById(R.id.tv_call_login).performClick();
        Screens.waitFor(() -> "Please enter a valid phone number".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.ed_mobile, "97778888");
        login.findViewById(R.id.tv_call_login).performClick();
        Screens.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled tel: number differs from the typed phone: it is the number supplied for that
        // phone, while the typed phone only has to pass validation.
        assertEquals("tel:+85230001234", dial.getDataString());
    }
}
