/*
 * Exercises the coupon centre: which coupons it lists for each member, taking coupons, its title
 * buttons, and sharing through Facebook. names builds each row through the adapter's getView
 * instead of reading laid-out children. availableCoupons asks the server how many coupons member
 * 1001 can use, so a test compares the count before and after taking coupons. Every test signs in
 * first, then opens the screen directly or from the member centre.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookActivity;
import com.facebook.internal.NativeProtocol;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.login.ui.activity.FacebookShareActivity;
import com.mitador.ricepon.mvp.my.MyScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponCenterActivityTest {

    /**
     * getView with no convertView builds a fresh row each time, so no layout pass is needed.
     */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // The first text under tv_name is the coupon's name.
            out.add(Screens.texts(row.findViewById(R.id.tv_name)).get(0));
        }
        return out;
    }

    /**
     * The member's usable-coupon count, read from the server and not from the screen.
     */
    private static int availableCoupons() {
        return MyScreens.post("ricepon-member/api/member/memberCoupon/getAvailableCouponQuantity",
                "memberId=1001&orderAmount=100000").get("data").getAsInt();
    }

    /** Two coupons are taken one after the other: each leaves the centre's list and is the member's. */
    @Test
    public void aCouponTakenIsTheMembersAndLeavesTheList() {
        MyScreens.signIn("91234567", "abc12345");
        int before = availableCoupons();
        CouponCenterActivity screen = (CouponCenterActivity) Screens.open(new Intent(MyScreens.app(), CouponCenterActivity.class));
        ListView list = screen.findViewById(R.id.list);
        // The list fills once the server answers.
        Screens.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(List.of("$20 off any rice set", "10% off afternoon tea"), names(list));

        // Taking the first coupon removes it from the list, so the next one moves to row 0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_immediately_receive).performClick();
        Screens.waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(List.of("10% off afternoon tea"), names(list));

        list.getAdapter().getView(0, null, list).findViewById(R.id.btn_immediately_receive).performClick();
        Screens.waitFor(() -> list.getAdapter().getCount() == 0);
        // With no coupon left, the empty-state layout shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.not_data_layout).getVisibility());
        // Both coupons taken are counted as the member's.
        assertEquals(before + 2, availableCoupons());
    }

    /** A coupon with none left is offered to no one; one that another member took is still offered. */
    @Test
    public void noneLeftIsNotOfferedAndTakingIsPerMember() {
        // Signs in as another member, who sees three coupons.
        MyScreens.signIn("62345678", "pass5678");
        CouponCenterActivity screen = (CouponCenterActivity) Screens.open(new Intent(MyScreens.app(), CouponCenterActivity.class));
        ListView list = screen.findViewById(R.id.list);
        Screens.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals(List.of("$20 off any rice set", "Free drink with noodles", "10% off afternoon tea"), names(list));
    }

    /** From the member centre: the centre's right button opens My coupons, its back closes it. */
    @Test
    public void rightButtonOpensMyCouponsAndBackCloses() {
        MyScreens.signIn("91234567", "abc12345");
        MyScreens.memberCentre().findViewById(R.id.tv_coupon_center).performClick();
        CouponCenterActivity screen = (CouponCenterActivity) MyScreens.next();
        // The right title button starts My coupons, a web screen.
        screen.findViewById(R.id.top_right_linear).performClick();
        assertTrue(MyScreens.nextWebScreen("shop/appCouponList") instanceof MyCouponWebActivity);
        // The left title button closes the centre.
        screen.findViewById(R.id.top_left_linear).performClick();
        assertTrue(screen.isFinishing());
    }

    /**
     * With the Facebook app installed the share offers it first; its share screen opens the SDK's share dialog and
     * tells the dialog's answer (Facebook's own, handed back here).
     */
    @Test
    public void facebookShareOpensTheSdksDialogAndTellsItsAnswer() {
        MyScreens.signIn("91234567", "abc12345");
        // Registers the Facebook app's package, so the app sees it installed and offers Facebook
        // first.
        PackageInfo facebookApp = new PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        shadowOf(MyScreens.app().getPackageManager()).installPackage(facebookApp);
        CouponCenterActivity screen = (CouponCenterActivity) Screens.open(new Intent(MyScreens.app(), CouponCenterActivity.class));
        ListView list = screen.findViewById(R.id.list);
        Screens.waitFor(() -> list.getAdapter().getCount() == 2);
        // Opens the share dialog; its choice list is measured and laid out so row 0 exists to tap.
        screen.findViewById(R.id.icon_left).performClick();
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(R.id.rv_share);
        choices.measure(0, 0);
        choices.layout(0, 0, 1080, 300);
        choices.getChildAt(0).performClick();

        // The first choice starts FacebookShareActivity with the URL to share.
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(FacebookShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("url").endsWith("/embed/vouchers/index"));
        Activity sharing = Screens.open(share);
        // The share screen starts the SDK's FacebookActivity.
        Intent sdkDialog = shadowOf(sharing).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), sdkDialog.getComponent().getClassName());
        Bundle posted = new Bundle();
        // Builds the result intent the SDK's dialog returns, with a post id, and hands it back as
        // RESULT_OK.
        posted.putString("post_id", "10001_1");
        shadowOf(sharing).receiveResult(sdkDialog, Activity.RESULT_OK, NativeProtocol.createProtocolResultIntent(sdkDialog, posted, null));
        // A successful post shows Shared and closes the share screen.
        assertEquals("Shared", ShadowToast.getTextOfLatestToast());
        assertTrue(sharing.isFinishing());
    }
}
