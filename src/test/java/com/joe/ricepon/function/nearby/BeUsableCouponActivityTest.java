/*
 * Runs a dine-in order at a fixed table from end to end. The camera scanner reads a table code, a
 * table screen resolves it and returns its result to the scanner, and the scanner then opens the
 * menu. Helpers find add buttons by walking the view tree and tap each food's button. The test
 * then moves to the confirm page, picks online payment, exchanges a coupon code on the coupon
 * screen, chooses that coupon and hands the coupon screen's result back to the confirm page by
 * hand. After paying, it reads the order and the member's remaining coupons back from the server.
 */
package com.joe.ricepon.function.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.joe.ricepon.function.scan.MipcaActivityCapture;
import com.joe.ricepon.function.scan.MipcaActivityCaptureTest;
import com.mitador.ricepon.mvp.my.MyScreens;

import static com.joe.ricepon.function.scan.MipcaActivityCaptureTest.frames;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class BeUsableCouponActivityTest {

    @Before
    public void phone() {
        // Prepared before each test, so the scanner in menuOfTable has a camera to read the table
        // code from.
        MipcaActivityCaptureTest.phoneWithCamera();
    }

    private static List<String> texts(Activity a) {
        return Screens.texts(a.getWindow().getDecorView());
    }

    /** The screen the activity started last, opened; the result it sets goes back to the caller. */
    private static Activity next() {
        // getNextStartedActivity removes the intent from the app's queue, so each call takes the
        // next screen in start order; null means nothing was started.
        Intent i = shadowOf(FunctionScreens.app()).getNextStartedActivity();
        if (i == null) {
            throw new AssertionError("no screen started");
        }
        return Screens.open(i);
    }

    /** Scans a fixed table's code: the scanner asks the server about the table and opens its menu. */
    private static Activity menuOfTable(String qr) throws Exception {
        // Films the scanner on a table code until the scanner has started its next screen, which
        // is the table screen opened below.
        ActivityController<MipcaActivityCapture> scanner = MipcaActivityCaptureTest.film(
                MipcaActivityCaptureTest.tableCode(4, qr), () -> MipcaActivityCaptureTest.started() != null);
        Intent ask = shadowOf(FunctionScreens.app()).getNextStartedActivity();
        Activity table = Screens.open(ask);
        frames(table::isFinishing);
        // Robolectric does not pass results between activities, so the table screen's result code
        // and intent are handed to the scanner by hand; the menu it starts is taken by next().
        shadowOf(scanner.get()).receiveResult(ask, shadowOf(table).getResultCode(), shadowOf(table).getResultIntent());
        scanner.pause().stop().destroy();
        Activity menu = next();
        // The menu counts as ready once at least one visible add button exists in its window.
        frames(() -> !viewsWithId(menu.getWindow().getDecorView(), R.id.addClick).isEmpty());
        return menu;
    }

    private static List<View> viewsWithId(View v, int id) {
        List<View> out = new ArrayList<>();
        // Only visible views with the id are collected, depth first, with a parent before its
        // children.
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(viewsWithId(((ViewGroup) v).getChildAt(i), id));
            }
        }
        return out;
    }

    /** Taps the add button of the food's menu row. */
    private static void add(Activity menu, String food) throws InterruptedException {
        for (View a : viewsWithId(menu.getWindow().getDecorView(), R.id.addClick)) {
            View row = a;
            // Climbs from the button while the parent still holds just this one visible add
            // button, so it stops at the food's row. For example, a button in one of three rows
            // stops at its row, because the list above holds three buttons.
            while (row.getParent() instanceof View && viewsWithId((View) row.getParent(), R.id.addClick).size() == 1) {
                row = (View) row.getParent();
            }
            if (Screens.texts(row).contains(food)) {
                a.performClick();
                // Advances the main looper by 17 ms, so work posted by the tap runs before the
                // next food is added.
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
                return;
            }
        }
        throw new AssertionError("no " + food + " on the menu: " + texts(menu));
    }

    /** The position of the list's row that shows the text. */
    private static int row(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            // Each row's view is built afresh from the adapter, so rows scrolled out of view are
            // found too.
            View v = list.getAdapter().getView(i, null, list);
            if (Screens.texts(v).toString().contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no " + text + " in the list");
    }

    /**
     * At a fixed table that pays now: scan its code, choose foods, pay online with a coupon
     * exchanged on the coupon screen; the order is stored at the table with the coupon used up.
     */
    @Test
    public void fixedTableOrderWithACoupon() throws Exception {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Activity menu = menuOfTable("F-1-F3");
        add(menu, "Roast goose with rice");
        add(menu, "Char siu with rice");
        menu.findViewById(R.id.go_billing).performClick();
        Activity confirm = next();
        // 78 + 58, both charged at the restaurant's 10% (13.6)
        frames(() -> texts(confirm).toString().contains("$136.0") && texts(confirm).toString().contains("(10.0%): 13.6"));
        // the restaurant's settings offer both ways to pay: online, where coupons count
        frames(() -> confirm.findViewById(R.id.cv_payment).getVisibility() == View.VISIBLE);
        confirm.findViewById(R.id.rb_online_pay).performClick();
        confirm.findViewById(R.id.tv_fetch_self_coupon).performClick();
        Activity coupons = next();
        ListView list = coupons.findViewById(R.id.list);
        frames(() -> list.getCount() > 0);
        // Keeps the member's coupon count, so the exchange must show up as exactly one more row.
        int held = list.getCount();
        ((EditText) coupons.findViewById(R.id.ed_coupon_code)).setText("WELCOME20");
        coupons.findViewById(R.id.btn_exchange).performClick();
        frames(() -> list.getCount() == held + 1);
        // the exchanged coupon is shown in its dialog
        List<String> shown = new ArrayList<>();
        // Earlier dialogs stay in the shown list, so texts are gathered only from those still
        // showing.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                shown.addAll(Screens.texts(d.getWindow().getDecorView()));
            }
        }
        assertTrue(shown.toString(), shown.contains("$20 off") && shown.contains("Golden Rice Kitchen"));
        shadowOf(list).performItemClick(row(list, "$20 off"));
        coupons.findViewById(R.id.sure_btn).performClick();
        // The confirm page started the coupon screen for a result; that result is handed back by
        // hand, matched to the intent it was started with.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivityForResult().intent,
                shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // $20 off the 136 of foods that take discounts: 136 + 13.6 service charge - 20 = 129.6, rounded to 130
        frames(() -> texts(confirm).contains("-$20") && texts(confirm).contains("130"));
        confirm.findViewById(R.id.btn_confirm_pay_order).performClick();
        frames(() -> MipcaActivityCaptureTest.started() != null);
        // The placed order's id is read from the intent the payment step started, or 0 if the
        // extra is missing.
        int orderId = shadowOf(FunctionScreens.app()).getNextStartedActivity().getIntExtra("orderId", 0);
        JsonObject order = MyScreens.post("member-web/api/order/getOrderDetailsByOrderId", "orderId=" + orderId)
                .getAsJsonObject("data").getAsJsonObject("order");
        assertEquals("F-1-F3", order.get("tableQrcode").getAsString());
        assertEquals(order.toString(), 2, order.getAsJsonArray("itemList").size());
        assertEquals(130.0, order.get("totalAmount").getAsDouble(), 0.001);
        // the coupon is used up
        String left = MyScreens.post("member-web/api/member/getMemberCouponByMemberId", "memberId=1001&brandId=1&usageType=4").toString();
        assertTrue(left, !left.contains("$20 off"));
    }
}
