/*
 * Robolectric tests of the member centre fragment inside MainActivity, signed in and signed out.
 * mainScreen takes the activity that hosts the view MyScreens.memberCentre returns. centre looks
 * the fragment up by its class's simple name as tag, so both tests depend on the fragment being
 * added under that tag. Assertions read the visible texts through Screens.texts and the stored
 * values through SPUtils.
 */
package com.mitador.ricepon.mvp.my.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.my.MyScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberCenterFragmentTest {

    /**
     * A view's context here is its hosting activity, which the cast assumes is MainActivity.
     */
    private static MainActivity mainScreen() {
        return (MainActivity) MyScreens.memberCentre().getContext();
    }

    private static View centre(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag(MemberCenterFragment.class.getSimpleName()).getView();
    }

    /** The signed-in member's name and masked phone, the sign-out button, and the coupon guide over "My coupons" until it is dismissed. */
    @Test
    public void showsTheMemberAndTheCouponGuide() {
        MyScreens.signIn("91234567", "abc12345");
        MainActivity main = mainScreen();
        View centre = centre(main);
        List<String> texts = Screens.texts(centre);
        String name = (String) SPUtils.get(main, "memberName", "");
        assertFalse(name.isEmpty());
        assertTrue(texts.toString(), texts.contains(name));
        // 91234567 masked, keeping the first three and last two digits: "912***67".
        assertTrue(texts.toString(), texts.contains("912***67"));
        assertEquals(main.getString(R.string.exit_btn), Screens.texts(centre.findViewById(R.id.btn_login)).get(0));

        View decor = main.getWindow().getDecorView();
        // The guide lies over the whole window, so its button is looked up in the decor view, not
        // in the fragment.
        View understood = decor.findViewById(R.id.btn);
        assertNotNull("coupon guide not shown", understood);
        assertTrue(Screens.texts(decor).contains(main.getString(R.string.shared_guide_coupon_tip)));
        understood.performClick();
        // The guide is removed from the window once dismissed, so the lookup returns null.
        Screens.waitFor(() -> decor.findViewById(R.id.btn) == null);
        // The dismissal is stored as false under "guide_coupon"; the default true means the guide
        // shows until then.
        assertEquals(false, SPUtils.get(main, "guide_coupon", true));
    }

    /** Signed out: the centre offers sign-in, and an entry that needs a member (the orders) opens the sign-in screen. */
    @Test
    public void signedOutTheEntriesLeadToSignIn() {
        // No signIn call here, so the centre opens signed out.
        MainActivity main = mainScreen();
        View centre = centre(main);
        assertEquals(main.getString(R.string.login_or_register), Screens.texts(centre.findViewById(R.id.btn_login)).get(0));
        // Each entry is clicked in turn, and each must start the sign-in screen.
        for (int id : new int[]{R.id.tv_all_order, R.id.tv_my_coupon, R.id.tv_my_reservation}) {
            centre.findViewById(id).performClick();
            assertEquals("LoginOrRegisterActivity", MyScreens.next().getClass().getSimpleName());
        }
    }
}
