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
}
