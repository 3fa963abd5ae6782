/*
 * Exercises the @CheckLogin cut on a bare Activity whose two annotated methods build an
 * AndroidAopJoinPoint by hand, the way woven code would, and count in opened each call that
 * reaches the original body. screenWithMember writes memberId to SPUtils after the screen is set
 * up. The tests then check whether both calls ran or the login screen was started instead, with
 * and without a request code.
 */
package com.mitador.ricepon.app.aspectj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.jess.arms.utils.SPUtils;
import com.mitador.ricepon.app.annotation.CheckLogin;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Login state is SPUtils "memberId" != 0 (SApplication.getLoginState). */
@RunWith(RobolectricTestRunner.class)
public class CheckLoginCutTest {

    /** A screen with woven @CheckLogin clicks, as AndroidAOP writes them. */
    public static class Screen extends Activity {
        /**
         * Raised by the invoke lambda each time the cut lets a call through.
         */
        int opened;

        @CheckLogin
        public void openOrders() {
            weave("openOrders");
        }

        @CheckLogin(requestCode = 5)
        public void openCoupons() {
            weave("openCoupons");
        }

        private void weave(String name) {
            // Class, target and method name point at the annotated method, which is how
            // requestCode 5 on openCoupons reaches the login intent started for a result.
            AndroidAopJoinPoint point = new AndroidAopJoinPoint(Screen.class, this, name, name);
            point.setArgs(null, (target, args) -> opened++);
            // Control passes to the cut here; the lambda runs only if the cut proceeds.
            point.joinPointExecute(null);
        }
    }

    private Screen screenWithMember(int memberId) {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        // Written after setup, so the value is in place before any click is made.
        SPUtils.put(screen, "memberId", memberId);
        return screen;
    }

    @Test
    public void loggedOutMemberIsSentToLoginInstead() {
        Screen screen = screenWithMember(0);
        screen.openOrders();
        screen.openCoupons();

        assertEquals(0, screen.opened);
        ShadowActivity shadow = shadowOf(screen);
        // openCoupons with requestCode 5 starts the login screen for a result, while openOrders
        // with no request code starts it plainly, so each lands in a different shadow queue.
        ShadowActivity.IntentForResult forResult = shadow.getNextStartedActivityForResult();
        assertEquals(LoginOrRegisterActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(5, forResult.requestCode);
        Intent plain = shadow.getNextStartedActivity();
        assertEquals(LoginOrRegisterActivity.class.getName(), plain.getComponent().getClassName());
    }

    @Test
    public void loggedInMemberGoesThrough() {
        Screen screen = screenWithMember(1001);
        screen.openOrders();
        screen.openCoupons();

        assertEquals(2, screen.opened);
        // With a member signed in, nothing is started at all.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
