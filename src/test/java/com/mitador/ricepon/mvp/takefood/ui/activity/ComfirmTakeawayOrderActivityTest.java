package com.mitador.ricepon.mvp.takefood.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.SignedInMember;
import com.joe.ricepon.function.nearby.OrderRemarkActivity;
import com.mitador.ricepon.mvp.my.ui.activity.OrderDetailWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Confirming a takeaway order: the member's address, the delivery fee, a remark, and submitting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class ComfirmTakeawayOrderActivityTest {

    @Test
    public void aTakeawayOrderWithARemarkIsStoredForTheDefaultAddress() {
        SignedInMember.chan();
        Intent intent = FetchSelfFoodActivityTest.pickUpIntent(ComfirmTakeawayOrderActivity.class, List.of(
                FetchSelfFoodActivityTest.food(1001, "Roast goose with rice", 78, 1),
                FetchSelfFoodActivityTest.food(1002, "Char siu with rice", 58, 1)));
        intent.putExtra("menuType", 1);
        Activity order = Screens.open(intent);
        // The default address (seed: Central) and its delivery fee from restaurant 1.
        Screens.waitFor(() -> FetchSelfFoodActivityTest.text(order, R.id.tv_address).contains("20 Des Voeux Road Central")
                && FetchSelfFoodActivityTest.text(order, R.id.tv_distribution_fee).equals("$10"));

        order.findViewById(R.id.tv_order_remarks).performClick();
        Intent remarkIntent = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderRemarkActivity.class.getName(), remarkIntent.getComponent().getClassName());
        Activity remark = Screens.open(remarkIntent);
        LinearLayout labels = remark.findViewById(R.id.ll_lable);
        assertEquals(3, labels.getChildCount());
        labels.getChildAt(0).performClick();
        labels.getChildAt(2).performClick();
        assertEquals("No chilli No cutlery", ((EditText) remark.findViewById(R.id.et_remark)).getText().toString());
        remark.findViewById(R.id.btn_confirm).performClick();
        shadowOf(order).receiveResult(remarkIntent, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        assertEquals("No chilli No cutlery", FetchSelfFoodActivityTest.text(order, R.id.tv_order_remarks));

        order.findViewById(R.id.rb_pay_on_delivery).performClick();
        assertTrue("finished before submitting: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), !order.isFinishing());
        order.findViewById(R.id.btn_confirm_pay_order).performClick();
        Screens.waitFor(order::isFinishing);
        // Paid on delivery, the order's detail page is asked for with the stored order's id.
        String shownOrder = ReflectionHelpers.getStaticField(OrderDetailWebActivity.class, "orderId");
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + shadowOf(order).getNextStartedActivity(), shownOrder != null);
        int orderId = Integer.parseInt(shownOrder);

        // Read back through the state page, as the order list opens it.
        Intent stateIntent = new Intent(order, TakeFoodInfoActivity.class);
        stateIntent.putExtra("fromType", 2);
        stateIntent.putExtra("orderId", orderId);
        Activity state = Screens.open(stateIntent);
        Screens.waitFor(() -> "1".equals(FetchSelfFoodActivityTest.text(state, R.id.tv_take_food_code)));
        assertEquals("12 Queen's Road Central, Central", FetchSelfFoodActivityTest.text(state, R.id.tv_business_address));
    }

    /** A pause of the member's: taps within a second of the last one are dropped (ViewUtils.isFastClick). */
    private static void pause() {
        ReflectionHelpers.setStaticField(com.mitador.ricepon.app.utils.ViewUtils.class, "lastClickTime", 0L);
    }

    /** Picks a slot of the last day in the delivery time sheet that the order's time opens. */
    private static void pickDeliveryTime(Activity order, int slot) {
        pause();
        order.findViewById(R.id.tv_deliverTime).performClick();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView days = sheet.findViewById(R.id.left_listView);
        int day = days.getAdapter().getCount() - 1;
        days.performItemClick(days.getAdapter().getView(day, null, days), day, day);
        android.widget.ListView slots = sheet.findViewById(R.id.right_listView);
        slots.measure(0, 0);
        slots.layout(0, 0, 1080, 3000);
        slots.getChildAt(slot).performClick();
        Screens.waitFor(() -> !sheet.isShowing());
    }

    @Test
    public void aBookedDeliveryTimeIsStoredWithTheOrder() {
        SignedInMember.chan();
        Intent intent = FetchSelfFoodActivityTest.pickUpIntent(ComfirmTakeawayOrderActivity.class, List.of(
                FetchSelfFoodActivityTest.food(1001, "Roast goose with rice", 78, 1)));
        intent.putExtra("menuType", 1);
        Activity order = Screens.open(intent);
        Screens.waitFor(() -> FetchSelfFoodActivityTest.text(order, R.id.tv_distribution_fee).equals("$10")
                && ReflectionHelpers.getField(order, "mCouponCountAndDeliverTimes") != null);

        // Restaurant 1 delivers from 11:00 in half hours (seed), up to the next day: its first slot, then its second.
        pickDeliveryTime(order, 0);
        assertTrue(FetchSelfFoodActivityTest.text(order, R.id.tv_deliverTime), FetchSelfFoodActivityTest.text(order, R.id.tv_deliverTime).endsWith("11:00-11:30"));
        pickDeliveryTime(order, 1);
        String booked = FetchSelfFoodActivityTest.text(order, R.id.tv_deliverTime);
        assertTrue(booked, booked.endsWith("11:30-12:00"));

        order.findViewById(R.id.rb_pay_on_delivery).performClick();
        pause();
        order.findViewById(R.id.btn_confirm_pay_order).performClick();
        Screens.waitFor(order::isFinishing);
        Intent stateIntent = new Intent(order, TakeFoodInfoActivity.class);
        stateIntent.putExtra("fromType", 2);
        stateIntent.putExtra("orderId", Integer.parseInt(ReflectionHelpers.getStaticField(OrderDetailWebActivity.class, "orderId")));
        Activity state = Screens.open(stateIntent);
        Screens.waitFor(() -> booked.equals(FetchSelfFoodActivityTest.text(state, R.id.tv_take_food_time)));
    }

    @Test
    public void anAddressOutOfTheDeliveryRangeCannotBeOrderedTo() {
        SignedInMember.wong();   // the default address is in Sha Tin, beyond restaurant 1's 3 km
        Intent intent = FetchSelfFoodActivityTest.pickUpIntent(ComfirmTakeawayOrderActivity.class, List.of(
                FetchSelfFoodActivityTest.food(1001, "Roast goose with rice", 78, 1)));
        intent.putExtra("menuType", 1);
        Activity order = Screens.open(intent);
        Screens.waitFor(() -> FetchSelfFoodActivityTest.text(order, R.id.tv_address).contains("1 Sha Tin Centre Street")
                && !(boolean) ReflectionHelpers.getField(order, "mConfirmPayOrderBtnEnabled"));
        order.findViewById(R.id.btn_confirm_pay_order).performClick();
        assertEquals(order.getString(R.string.takeaway_selected_address_not_within_delivery_range),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!order.isFinishing() && shadowOf(order).getNextStartedActivity() == null);
    }
}
