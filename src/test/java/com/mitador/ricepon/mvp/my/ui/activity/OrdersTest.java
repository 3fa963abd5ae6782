package com.mitador.ricepon.mvp.my.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.my.MyScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The member's orders: the order lists and an order's details, as the app's callers open them. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /** All orders and the orders to pay: each list screen shows the server's order list page. */
    @Test
    public void orderListsOfTwoKinds() {
        MyScreens.signIn("91234567", "abc12345");
        View centre = MyScreens.memberCentre();
        int[] entries = {R.id.tv_all_order, R.id.tv_stay_pay};
        for (int type : new int[]{0, 1}) {
            centre.findViewById(entries[type]).performClick();
            Activity list = MyScreens.nextWebScreen("shop/appOrderList");
            assertEquals(type, list.getIntent().getIntExtra("type", -1));
        }
    }

    /** Two orders' details (the order page and the voucher order page), each with its order id passed to the page. */
    @Test
    public void orderDetailsOfTwoOrders() {
        MyScreens.signIn("91234567", "abc12345");
        OrderDetailWebActivity.enterActivity(MyScreens.app(), "9001");
        Activity detail = MyScreens.nextWebScreen("shop/appOrderDetail");
        assertTrue(detail.getIntent().getStringExtra("js_key").contains("9001"));
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains(detail.getString(R.string.order_details)));

        SaleOrderDetailWebActivity.enterActivity(MyScreens.app(), "9002");
        Activity sale = MyScreens.nextWebScreen("embed/vouchers/orderDetail");
        String js = sale.getIntent().getStringExtra("js_key");
        assertTrue(js, js.contains("1001") && js.contains("9002"));
    }

    /** A takeaway order's page links to its track: the dialog lists the order's steps with their times (seed 9003). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOrdersTrackListsItsSteps() throws Exception {
        MyScreens.signIn("91234567", "abc12345");
        OrderDetailWebActivity.enterActivity(MyScreens.app(), "9003");
        Activity detail = MyScreens.nextWebScreen("shop/appOrderDetail");
        android.webkit.WebView web = MyScreens.webView(detail.getWindow().getDecorView());
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"(ricepon://[^\"]+)\"").matcher(MyScreens.get(MyScreens.loadedUrl(web)));
        assertTrue(link.find());
        Screens.waitFor(() -> {   // the page's link shows the track once the order's history has come
            org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_order_track) != null;
        });
        View track = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView rows = track.findViewById(R.id.rv_dialog_order_track);
        track.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        track.layout(0, 0, 1080, 1600);
        assertEquals(java.util.Arrays.asList("订单已创建", "2026-12-10 15:00", "配送员已接单", "2026-12-10 15:20", "訂單正在配送中", "2026-12-10 16:00"),
                Screens.texts(rows));
        Screens.png(track, new java.io.File("target/order-track.png"));
    }
}
