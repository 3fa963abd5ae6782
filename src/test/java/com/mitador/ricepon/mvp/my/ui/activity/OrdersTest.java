package com.mitador.ricepon.mvp.my.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.personal.VoteActivity;
import com.mitador.ricepon.mvp.my.MyScreens;
import com.mitador.ricepon.mvp.takefood.ui.activity.TakeFoodInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The member's orders: the order lists and an order's details, as the app's callers open them. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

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
        WebView web = MyScreens.webView(sale.getWindow().getDecorView());
        MyScreens.tap(web, MyScreens.pageRows(web, "id", "9002").get(0), "Pay");   // not paid yet
        Activity pay = MyScreens.next();
        assertTrue(pay instanceof OnlinePaymentActivity);
        assertEquals(9002, pay.getIntent().getIntExtra("orderId", 0));
    }

    /** A takeaway order's page links to its track: the dialog lists the order's steps with their times (seed 9003). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOrdersTrackListsItsSteps() throws Exception {
        MyScreens.signIn("91234567", "abc12345");
        OrderDetailWebActivity.enterActivity(MyScreens.app(), "9003");
        Activity detail = MyScreens.nextWebScreen("shop/appOrderDetail");
        WebView web = MyScreens.webView(detail.getWindow().getDecorView());
        JsonObject order = MyScreens.pageRows(web, "id", "9003").get(0);
        Screens.waitFor(() -> {   // the page's link shows the track once the order's history has come
            MyScreens.tap(web, order, "Order status");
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

    /** An order's page that turns (is made again) after another order's page was opened and closed keeps its order: its track is 9001's, not 9003's. */
    @Test
    public void anOrdersPageKeepsItsOrderAfterAnotherOpens() {
        MyScreens.signIn("91234567", "abc12345");
        OrderDetailWebActivity.enterActivity(MyScreens.app(), "9001");
        ActivityController<OrderDetailWebActivity> first = Robolectric.buildActivity(OrderDetailWebActivity.class,
                shadowOf(MyScreens.app()).getNextStartedActivity()).setup();
        OrderDetailWebActivity.enterActivity(MyScreens.app(), "9003");
        Robolectric.buildActivity(OrderDetailWebActivity.class, shadowOf(MyScreens.app()).getNextStartedActivity()).setup().pause().stop().destroy();
        first.recreate();
        WebView web = MyScreens.webView(first.get().getWindow().getDecorView());
        Screens.waitFor(() -> MyScreens.loadedUrl(web) != null);
        JsonObject order = MyScreens.pageRows(web, "id", "9001").get(0);
        Screens.waitFor(() -> {
            MyScreens.tap(web, order, "Order status");
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog_order_track) != null;
        });
        View track = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        track.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        track.layout(0, 0, 1080, 1600);
        assertEquals(Arrays.asList("订单已创建", "2026-12-16 12:30", "訂單已完成", "2026-12-16 12:45"),
                Screens.texts(track.findViewById(R.id.rv_dialog_order_track)));
    }

    /** The list screen of a member centre entry: its page's rows for member 1001 (not member 1002's), of the list's kind. */
    private static List<JsonObject> ordersOf(int entry, int kind, WebView[] web) {
        MyScreens.memberCentre().findViewById(entry).performClick();
        Activity list = MyScreens.nextWebScreen("shop/appOrderList");
        web[0] = MyScreens.webView(list.getWindow().getDecorView());
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : MyScreens.pageRows(web[0], "memberId", "1001")) {
            if (kind == 0 || r.getAsJsonArray("kinds").toString().contains(String.valueOf(kind))) {
                rows.add(r);
            }
        }
        return rows;
    }

    private static List<Integer> ids(List<JsonObject> rows) {
        List<Integer> ids = new ArrayList<>();
        rows.forEach(r -> ids.add(r.get("id").getAsInt()));
        return ids;
    }

    /** All orders lists the member's orders, newest first; an order's Details opens its page. */
    @Test
    public void allOrdersListsTheMembersOrders() {
        MyScreens.signIn("91234567", "abc12345");
        WebView[] web = new WebView[1];
        List<JsonObject> rows = ordersOf(R.id.tv_all_order, 0, web);
        assertEquals(Arrays.asList(9002, 9001, 9003), ids(rows));
        MyScreens.tap(web[0], rows.get(0), "Details");
        Activity detail = MyScreens.nextWebScreen("shop/appOrderDetail");
        assertTrue(detail.getIntent().getStringExtra("js_key").contains("'9002'"));
    }

    /** To pay lists the unpaid order; its Pay opens the payment of its amount. */
    @Test
    public void toPayOpensThePayment() {
        MyScreens.signIn("91234567", "abc12345");
        WebView[] web = new WebView[1];
        List<JsonObject> rows = ordersOf(R.id.tv_stay_pay, 1, web);
        assertEquals(Arrays.asList(9002), ids(rows));
        MyScreens.tap(web[0], rows.get(0), "Pay");
        Activity pay = MyScreens.next();
        assertTrue(pay instanceof OnlinePaymentActivity);
        assertEquals(72.5, pay.getIntent().getDoubleExtra("total", 0), 0.001);
    }

    /** To rate lists the paid orders; Rate, Vote and a takeaway's Order progress open their screens. */
    @Test
    public void toRateOpensRatingVoteAndProgress() {
        MyScreens.signIn("91234567", "abc12345");
        WebView[] web = new WebView[1];
        List<JsonObject> rows = ordersOf(R.id.tv_stay_evalution_or_vote, 2, web);
        assertEquals(Arrays.asList(9001, 9003), ids(rows));
        MyScreens.tap(web[0], rows.get(0), "Rate");
        assertTrue(MyScreens.next() instanceof EvaluateActivity);
        MyScreens.tap(web[0], rows.get(0), "Vote");
        assertTrue(MyScreens.next() instanceof VoteActivity);
        MyScreens.tap(web[0], rows.get(1), "Order progress");
        Activity progress = MyScreens.next();
        assertTrue(progress instanceof TakeFoodInfoActivity);
        assertEquals(9003, progress.getIntent().getIntExtra("orderId", 0));
    }

    /** An order cancelled from the list (confirmed in the dialog) can then be deleted, and leaves the list. */
    @Test
    public void cancelThenDeleteAnOrder() {
        MyScreens.signIn("91234567", "abc12345");
        WebView[] web = new WebView[1];
        JsonObject placed = ordersOf(R.id.tv_all_order, 0, web).get(0);   // 9002
        MyScreens.tap(web[0], placed, "Cancel");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        Screens.waitFor(() -> MyScreens.pageRows(web[0], "id", "9002").get(0).toString().contains("action_delete_order"));
        MyScreens.tap(web[0], MyScreens.pageRows(web[0], "id", "9002").get(0), "Delete");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        Screens.waitFor(() -> MyScreens.pageRows(web[0], "id", "9002").isEmpty());
    }

    /** The web view of an order's page (OrderDetailWebActivity), opened for the signed-in member. */
    private static WebView orderPage(String orderId) {
        MyScreens.signIn("91234567", "abc12345");
        OrderDetailWebActivity.enterActivity(MyScreens.app(), orderId);
        return MyScreens.webView(MyScreens.nextWebScreen("shop/appOrderDetail").getWindow().getDecorView());
    }

    /** A takeaway order's page links its progress page. */
    @Test
    public void anOrdersPageLinksItsProgress() {
        WebView web = orderPage("9003");
        MyScreens.tap(web, MyScreens.pageRows(web, "id", "9003").get(0), "Order progress");
        Activity progress = MyScreens.next();
        assertTrue(progress instanceof TakeFoodInfoActivity);
        assertEquals(9003, progress.getIntent().getIntExtra("orderId", 0));
    }

    /** The page of an order not yet confirmed cancels it once the dialog is confirmed. */
    @Test
    public void anOrdersPageCancelsIt() {
        WebView web = orderPage("9002");
        MyScreens.tap(web, MyScreens.pageRows(web, "id", "9002").get(0), "Cancel order");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        Screens.waitFor(() -> MyScreens.pageRows(web, "id", "9002").get(0).get("lines").toString().contains("cancelled"));
    }
}
