/*
 * Tests sign-in through Facebook and WeChat from the sign-in screen. For Facebook the test checks
 * that the click starts FacebookLoginActivity and that it starts the SDK's screen, then hands the
 * sign-in screen a result carrying the user's data. An id the server knows signs that member in
 * and finishes the screen; an unknown id starts RegisterActivity with the bean so a phone can be
 * bound.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookActivity;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.common.DefaultConfig;
import com.mitador.ricepon.mvp.login.SignInScreens;
import com.mitador.ricepon.mvp.login.model.bean.ThirdLoginInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Facebook and WeChat sign-in from the sign-in screen. The Facebook SDK's own log-in needs
 * Facebook's servers, so its answer (the user's data, as FacebookLoginActivity returns
 * it) is handed back to the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {


    /**
     * Builds the result FacebookLoginActivity would return; only the user id changes between
     * calls, and it decides which account the server finds.
     */
    static Intent facebookAnswer(String userId) {
        return new Intent().putExtra("userInfo", new ThirdLoginInfoBean(0, userId, 0, "FB user", ""));
    }

    @Test
    public void facebookSignsInABoundAccountAndSendsANewOneToBindAPhone() {
        Activity login = LoginOrRegisterActivityTest.openLogin();
        login.findViewById(R.id.iv_facebook_login).performClick();
        Intent facebook = shadowOf(login).getNextStartedActivity();
        assertEquals(FacebookLoginActivity.class.getName(), facebook.getComponent().getClassName());
        // its screen opens the SDK's log-in (Facebook's own screen)
        Activity facebookScreen = Screens.open(facebook);
        // Opening the Facebook screen is only to check that it starts the SDK's own
        // FacebookActivity; that activity is never run.
        assertEquals(FacebookActivity.class.getName(), shadowOf(facebookScreen).getNextStartedActivity().getComponent().getClassName());
        // receiveResult delivers RESULT_OK and the answer to the sign-in screen as if the started
        // Facebook screen had finished.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_OK, facebookAnswer("fb-10001"));
        Screens.waitFor(login::isFinishing);
        assertEquals(DefaultConfig.LOGIN_RESULT_CODE, shadowOf(login).getResultCode());
        assertEquals("91234567", SPUtils.get(login, "phone", ""));
        // The id "fb-10001" is bound on the server to member 1001 with phone 91234567.
        assertEquals(1001, (int) SPUtils.get(login, "memberId", 0));

        // an account nobody has bound yet: RegisterActivity to bind a phone
        Activity other = LoginOrRegisterActivityTest.openLogin();
        other.findViewById(R.id.iv_facebook_login).performClick();
        Intent again = shadowOf(other).getNextStartedActivity();
        shadowOf(other).receiveResult(again, Activity.RESULT_OK, facebookAnswer("fb-77777"));
        Screens.waitFor(() -> shadowOf(other).peekNextStartedActivity() != null);
        Intent register = shadowOf(other).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // The third-party data travels to RegisterActivity as a Parcelable extra.
        ThirdLoginInfoBean bean = register.getParcelableExtra("thirdLoginInfoBean");
        assertEquals("fb-77777", bean.getUserId());
        // Until a phone is bound, nobody is signed in.
        assertEquals(Boolean.FALSE, SPUtils.get(other, "islogin", false));
    }

    @Test
    public void weChatWithoutTheAppInstalledSaysSo() {
        Activity login = LoginOrRegisterActivityTest.openLogin();
        login.findViewById(R.id.iv_wechat_login).performClick();
        // The toast is read right after the click: no WeChat app is installed in the Robolectric
        // environment, so the sign-in stops at once.
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
    }
}
