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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberCenterFragmentTest {

    @After
    public void tearDown() {
        MyScreens.releaseGlideTag();
    }

    /**
     * From the launcher (which stores the bottom menu the server configures) to the main screen as
     * PersonalInfoActivity sends it, on the "Me" tab (Home_Default_Function 5, which the main screen
     * stores from that intent; stored here beforehand, as the Nearby tab's layout cannot be inflated
     * under test: its FloatingActionButton needs the old support RecyclerView), then a tap on "Me".
     */
    private static MainActivity mainScreen() {
        Screens.launch();
        Screens.waitFor(() -> !((String) SPUtils.get(MyScreens.app(), "Home_Bottom_Function", "")).isEmpty());
        SPUtils.put(MyScreens.app(), "Home_Default_Function", 5);
        Intent i = new Intent(MyScreens.app(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("Home_Default_Function", 5);
        MainActivity main = (MainActivity) Screens.open(i);
        LinearLayout bottom = main.findViewById(R.id.ll_bottom);
        View me = null;
        for (int k = 0; k < bottom.getChildCount(); k++) {
            if (Screens.texts(bottom.getChildAt(k)).contains("Me")) {
                me = bottom.getChildAt(k);
            }
        }
        assertNotNull("no Me tab in " + Screens.texts(bottom), me);
        me.performClick();
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(MemberCenterFragment.class.getSimpleName()) != null
                && main.getSupportFragmentManager().findFragmentByTag(MemberCenterFragment.class.getSimpleName()).getView() != null);
        return main;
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
        assertTrue(texts.toString(), texts.contains("912***67"));
        assertEquals(main.getString(R.string.exit_btn), Screens.texts(centre.findViewById(R.id.btn_login)).get(0));

        View decor = main.getWindow().getDecorView();
        View understood = decor.findViewById(R.id.btn);
        assertNotNull("coupon guide not shown", understood);
        assertTrue(Screens.texts(decor).contains(main.getString(R.string.shared_guide_coupon_tip)));
        understood.performClick();
        Screens.waitFor(() -> decor.findViewById(R.id.btn) == null);
        assertEquals(false, SPUtils.get(main, "guide_coupon", true));
    }

    /** Signed out: the centre offers sign-in, and an entry that needs a member (the orders) opens the sign-in screen. */
    @Test
    public void signedOutTheEntriesLeadToSignIn() {
        MainActivity main = mainScreen();
        View centre = centre(main);
        assertEquals(main.getString(R.string.login_or_register), Screens.texts(centre.findViewById(R.id.btn_login)).get(0));
        for (int id : new int[]{R.id.tv_all_order, R.id.tv_my_coupon, R.id.tv_my_reservation}) {
            centre.findViewById(id).performClick();
            assertEquals("LoginOrRegisterActivity", MyScreens.next().getClass().getSimpleName());
        }
    }
}
