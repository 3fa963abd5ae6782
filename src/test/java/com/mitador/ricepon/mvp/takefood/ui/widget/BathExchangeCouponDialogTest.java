package com.mitador.ricepon.mvp.takefood.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.joe.ricepon.R;
import com.mitador.ricepon.mvp.my.MyScreens;
import com.mitador.ricepon.mvp.my.ui.activity.MyCouponWebActivity;
import com.joe.ricepon.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Exchanging a coupon number on the member's coupons page: the coupons it gives, chosen in the dialog. */
@RunWith(RobolectricTestRunner.class)
public class BathExchangeCouponDialogTest {

    /** My coupons, as the member centre opens it. */
    private static Activity myCoupons() {
        MyScreens.signIn("91234567", "abc12345");
        MyCouponWebActivity.enterActivity(MyScreens.app());
        return MyScreens.nextWebScreen("shop/appCouponList");
    }

    /** The page's exchange link with the number typed in it, as the page follows it. */
    private static void exchange(Activity coupons, String couponNo) {
        WebView page = MyScreens.webView(coupons.getWindow().getDecorView());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "ricepon://action?action_name=action_coupon_exchange&couponNo=" + couponNo);
    }

    /** The coupon dialog shown after the given one, once its list is there. */
    private static Dialog couponDialog(Dialog before) {
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.recycler_coupon) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView list = d.findViewById(R.id.recycler_coupon);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        return d;
    }

    private static List<String> names(Dialog d) {
        RecyclerView list = d.findViewById(R.id.recycler_coupon);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(Screens.texts(list.getChildAt(i).findViewById(R.id.tv_coupon_name)).get(0));
        }
        return names;
    }

    @Test
    public void aCouponNumbersCouponsAreListedAndTheChosenOnesTaken() {
        Activity coupons = myCoupons();
        exchange(coupons, "GOLDEN2026");
        Dialog dialog = couponDialog(null);
        assertEquals(coupons.getString(R.string.public_turn_up) + 2 + coupons.getString(R.string.zhang) + coupons.getString(R.string.no_en_coupon),
                Screens.texts(dialog.findViewById(R.id.tv_coupon_title)).get(0));
        assertEquals(List.of("$20 off any rice set", "Birthday dessert"), names(dialog));

        dialog.findViewById(R.id.btn_receive).performClick();
        assertEquals(coupons.getString(R.string.coupon_please_select_coupon), ShadowToast.getTextOfLatestToast());

        RecyclerView list = dialog.findViewById(R.id.recycler_coupon);
        list.getChildAt(0).findViewById(R.id.cb_selected).performClick();
        list.getChildAt(1).findViewById(R.id.cb_selected).performClick();
        dialog.findViewById(R.id.btn_receive).performClick();
        // One line per coupon: the rice set is taken, the desserts are all gone.
        String done = coupons.getString(R.string.exchange) + coupons.getString(R.string.public_success);
        Screens.waitFor(() -> (done + "\nAll taken").equals(ShadowToast.getTextOfLatestToast()));

        // The same number again gives only what the member has not taken.
        exchange(coupons, "GOLDEN2026");
        assertEquals(List.of("Birthday dessert"), names(couponDialog(dialog)));
    }

    @Test
    public void anUnknownOrAlreadyRedeemedNumberIsRefused() {
        Activity coupons = myCoupons();
        exchange(coupons, "NO-SUCH-NUMBER");
        Screens.waitFor(() -> coupons.getString(R.string.coupon_promo_code_does_not_exist).equals(ShadowToast.getTextOfLatestToast()));
        exchange(coupons, "NOODLES");   // the member took its only coupon already (seed)
        Screens.waitFor(() -> coupons.getString(R.string.coupon_already_redeemed_coupon).equals(ShadowToast.getTextOfLatestToast()));
    }
}
