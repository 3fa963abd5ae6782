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
import com.joe.ricepon.function.nearby.BeUsableCouponActivity;
import com.joe.ricepon.function.nearby.OrderRemarkActivity;
import com.mitador.ricepon.mvp.my.MyScreens;
import com.mitador.ricepon.mvp.my.ui.activity.OrderDetailWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Confirming a takeaway order: the member's address, the delivery fee, a remark, a coupon, and submitting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class ComfirmTakeawayOrderActivityTest {

    /** The earlier tests' order screens are never destroyed, so their foods stay in the process-wide totals. */
    @org.junit.Before
    public void noCartLeftOver() {
        ReflectionHelpers.callInstanceMethod(com.mitador.ricepon.mvp.home.utils.FoodBeanUtil.INSTANCE, "clearData");
    }

    @Test
    public void aTakeawayOrderWithARemarkIsStoredForTheDefaultAddress() {
        SignedInMember.chan();
        Activity order = openTakeawayOrder(List.of(
                FetchSelfFoodActivityTest.food(1001, "Roast goose with rice", 78, 1),
                FetchSelfFoodActivityTest.food(1002, "Char siu with rice", 58, 1)));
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

    @Test
    public void anOrderBelowTheRestaurantsMinimumIsSentBack() {
        SignedInMember.chan();
        Activity order = openTakeawayOrder(List.of(
                FetchSelfFoodActivityTest.food(1005, "Hong Kong milk tea", 18, 1)));
        // restaurant 1 delivers orders from $50 (seed), so the $18 one goes back to the menu
        Screens.waitFor(order::isFinishing);
        assertEquals(order.getString(R.string.takeaway_current_address_does_not_meet_delivery_fee),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Chan's takeaway confirmation of roast goose and char siu, on which discounts and coupons count (as the seed menu has them). */
    private static Activity openDiscountableOrder() {
        SignedInMember.chan();
        List<com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood.FoodBean.FoodsBean> foods = List.of(
                FetchSelfFoodActivityTest.food(1001, "Roast goose with rice", 78, 1),
                FetchSelfFoodActivityTest.food(1002, "Char siu with rice", 58, 1));
        foods.forEach(f -> f.setAblediscount(1));
        return openTakeawayOrder(foods);
    }

    /** The takeaway confirmation of a cart, as the menu opens it. */
    private static Activity openTakeawayOrder(List<com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood.FoodBean.FoodsBean> foods) {
        Intent intent = FetchSelfFoodActivityTest.pickUpIntent(ComfirmTakeawayOrderActivity.class, foods);
        intent.putExtra("menuType", 1);
        return Screens.open(intent);
    }

    /** A pause of the member's: taps within a second of the last one are dropped (ViewUtils.isNotFastClick). */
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
        Activity order = openTakeawayOrder(List.of(
                FetchSelfFoodActivityTest.food(1001, "Roast goose with rice", 78, 1)));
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
        Activity order = openTakeawayOrder(List.of(
                FetchSelfFoodActivityTest.food(1001, "Roast goose with rice", 78, 1)));
        Screens.waitFor(() -> FetchSelfFoodActivityTest.text(order, R.id.tv_address).contains("1 Sha Tin Centre Street")
                && !(boolean) ReflectionHelpers.getField(order, "mConfirmPayOrderBtnEnabled"));
        order.findViewById(R.id.btn_confirm_pay_order).performClick();
        assertEquals(order.getString(R.string.takeaway_selected_address_not_within_delivery_range),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(!order.isFinishing() && shadowOf(order).getNextStartedActivity() == null);
    }

    /** The shop's discount counts from the start, as its switch shows, and online payment, the code's default, is ticked; switched off, the discount is added back. */
    @Test
    public void theShopDiscountAndOnlinePaymentStartOn() {
        Activity order = openDiscountableOrder();
        android.widget.CompoundButton discount = order.findViewById(R.id.sw_restaurant_discount);
        // the bill before the answers shows the same 136, so wait for the discount row and its switch's listener
        Screens.waitFor(() -> order.findViewById(R.id.rl_restaurant_discount_layout).isShown()
                && ReflectionHelpers.getField(discount, "mOnCheckedChangeListener") != null);
        // 78 + 58 and the $10 delivery fee, less the restaurant's $10 off $100 (seed), which the order starts with
        assertEquals("136", FetchSelfFoodActivityTest.text(order, R.id.tv_total_amount));
        assertTrue(discount.isChecked() && ((android.widget.CompoundButton) order.findViewById(R.id.rb_online_payment)).isChecked());
        discount.performClick();
        assertEquals("146", FetchSelfFoodActivityTest.text(order, R.id.tv_total_amount));
    }

    /** A member who opens the confirmation logged out and logs in from it gets the order data for that member. */
    @Test
    public void aMemberWhoLogsInFromTheConfirmationGetsTheOrderData() {
        Intent intent = FetchSelfFoodActivityTest.pickUpIntent(ComfirmTakeawayOrderActivity.class, List.of(
                FetchSelfFoodActivityTest.food(1001, "Roast goose with rice", 78, 1),
                FetchSelfFoodActivityTest.food(1002, "Char siu with rice", 58, 1)));
        intent.putExtra("menuType", 1);
        Activity order = Screens.open(intent);
        Intent login = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity.class.getName(), login.getComponent().getClassName());
        SignedInMember.chan();
        shadowOf(order).receiveResult(login, com.joe.ricepon.common.DefaultConfig.LOGIN_RESULT_CODE, null);
        // Chan's default address (seed: Central) comes with the order data
        Screens.waitFor(() -> FetchSelfFoodActivityTest.text(order, R.id.tv_address).contains("20 Des Voeux Road Central"));
    }

    /** A shop discount that starts while the order is open (given without its order types, so for every kind) counts once the order's data is read again, as its switch shows. */
    @Test
    public void aShopDiscountThatAppearsOnARefreshCountsAsItsSwitchShows() {
        com.google.gson.JsonElement[] shopDiscount = new com.google.gson.JsonElement[1];
        FetchSelfFoodActivityTest.changeSettings(s -> shopDiscount[0] = s.remove("restaurantDiscount"));
        Activity order = openDiscountableOrder();
        // 78 + 58 and the $10 delivery fee, with no discount yet
        Screens.waitFor(() -> FetchSelfFoodActivityTest.text(order, R.id.tv_distribution_fee).equals("$10")
                && "146".equals(FetchSelfFoodActivityTest.text(order, R.id.tv_total_amount)));
        shopDiscount[0].getAsJsonObject().remove("placeOrderType");
        FetchSelfFoodActivityTest.changeSettings(s -> s.add("restaurantDiscount", shopDiscount[0]));

        // Leaving the coupon choice without a coupon reads the order's data again.
        pause();
        order.findViewById(R.id.tv_selected_coupon).performClick();
        Intent choice = shadowOf(order).getNextStartedActivityForResult().intent;
        shadowOf(order).receiveResult(choice, Activity.RESULT_OK, new Intent().putExtra("ischoose", false));
        Screens.waitFor(() -> order.findViewById(R.id.rl_restaurant_discount_layout).isShown());
        assertTrue(((android.widget.CompoundButton) order.findViewById(R.id.sw_restaurant_discount)).isChecked());
        assertEquals("136", FetchSelfFoodActivityTest.text(order, R.id.tv_total_amount));
    }

    /** A set meal's choice counts once a meal: the meal added to on the confirmation shows and orders two of its soup. */
    @Test
    public void aSetMealAddedToShowsAndOrdersItsChoiceOncePerMeal() {
        SignedInMember.chan();
        com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood.FoodBean.FoodsBean set =
                FetchSelfFoodActivityTest.food(1001, "Roast goose with rice", 78, 1);
        com.mitador.ricepon.mvp.home.model.bean.FoodFineItem.DataBean choices = new com.google.gson.Gson().fromJson(
                "{\"top\":[{\"name\":\"Soup\",\"top\":[{\"name\":\"Corn soup\",\"price\":5,\"top\":[]}]}]}",
                com.mitador.ricepon.mvp.home.model.bean.FoodFineItem.DataBean.class);
        choices.getTop1().get(0).getTop2().get(0).setSum(1);   // one soup a meal, as the choices screen sets it
        set.setTC(1);
        set.setFineItemBeans(choices);
        Activity order = openTakeawayOrder(List.of(set));
        Screens.waitFor(() -> FetchSelfFoodActivityTest.text(order, R.id.tv_distribution_fee).equals("$10"));

        order.findViewById(R.id.tv_modify_food).performClick();
        android.widget.ListView foods = order.findViewById(R.id.food_listView);
        pause();
        foods.getChildAt(0).findViewById(R.id.btn_long_click_add).performClick();
        Screens.waitFor(() -> Screens.texts(foods).contains("x2"));
        assertEquals(List.of("Corn soup", "x2", "$10"), Screens.texts(foods.getChildAt(0).findViewById(R.id.tc_content_layout)));

        order.findViewById(R.id.rb_pay_on_delivery).performClick();
        pause();
        order.findViewById(R.id.btn_confirm_pay_order).performClick();
        Screens.waitFor(order::isFinishing);
        com.google.gson.JsonObject meal = MyScreens.post("member-web/api/order/getOrderDetailsByOrderId",
                "orderId=" + ReflectionHelpers.getStaticField(OrderDetailWebActivity.class, "orderId"))
                .getAsJsonObject("data").getAsJsonArray("itemList").get(0).getAsJsonObject();
        com.google.gson.JsonObject soup = meal.getAsJsonArray("itemDetail").get(0).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(2, meal.get("number").getAsInt());
        assertEquals(meal.toString(), 2, soup.get("number").getAsInt());
    }

    /** The position of the coupon list's row that shows the coupon's name. */
    private static int row(android.widget.ListView list, String name) {
        for (int i = 0; i < list.getCount(); i++) {
            if (Screens.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
                return i;
            }
        }
        throw new AssertionError("no " + name + " in the coupons");
    }

    /** The intent as the other screen gets it: through the system, so written to a parcel and read back. */
    private static Intent parcelled(Intent i) {
        android.os.Parcel p = android.os.Parcel.obtain();
        i.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        copy.setExtrasClassLoader(ComfirmTakeawayOrderActivityTest.class.getClassLoader());
        return copy;
    }

    @Test
    public void aChosenCouponLowersTheTotalAndIsUsedUpByTheStoredOrder() {
        Activity order = openDiscountableOrder();
        // 78 + 58, the $10 delivery fee, less the restaurant's $10 off $100; member 1001 holds two coupons of brand 1 (seed)
        Screens.waitFor(() -> FetchSelfFoodActivityTest.text(order, R.id.tv_distribution_fee).equals("$10")
                && FetchSelfFoodActivityTest.text(order, R.id.tv_selected_coupon).startsWith("2"));
        assertEquals("136", FetchSelfFoodActivityTest.text(order, R.id.tv_total_amount));

        order.findViewById(R.id.tv_selected_coupon).performClick();
        Intent choice = shadowOf(order).getNextStartedActivityForResult().intent;
        assertEquals(BeUsableCouponActivity.class.getName(), choice.getComponent().getClassName());
        Activity coupons = Screens.open(parcelled(choice));
        android.widget.ListView list = coupons.findViewById(R.id.list);
        Screens.waitFor(() -> list.getCount() == 2);
        row(list, "Free drink");
        shadowOf(list).performItemClick(row(list, "$10 off takeaway"));
        coupons.findViewById(R.id.sure_btn).performClick();
        shadowOf(order).receiveResult(choice, shadowOf(coupons).getResultCode(), parcelled(shadowOf(coupons).getResultIntent()));
        Screens.waitFor(() -> "126".equals(FetchSelfFoodActivityTest.text(order, R.id.tv_total_amount)));
        assertEquals("$10 off takeaway", FetchSelfFoodActivityTest.text(order, R.id.tv_select_coupon_name));
        assertEquals("-$10", FetchSelfFoodActivityTest.text(order, R.id.tv_select_coupon_amount));

        order.findViewById(R.id.rb_pay_on_delivery).performClick();
        pause();
        order.findViewById(R.id.btn_confirm_pay_order).performClick();
        Screens.waitFor(order::isFinishing);
        String orderId = ReflectionHelpers.getStaticField(OrderDetailWebActivity.class, "orderId");
        com.google.gson.JsonObject stored = MyScreens.post(
                "member-web/api/order/getOrderDetailsByOrderId", "orderId=" + orderId).getAsJsonObject("data").getAsJsonObject("order");
        assertEquals(stored.toString(), 126.0, stored.get("totalPrice").getAsDouble(), 0.001);
        assertEquals(stored.toString(), "[\"9001\"]", stored.get("couponId").toString());

        // The coupon choice, opened again, no longer offers the used coupon.
        Activity again = Screens.open(parcelled(choice));
        android.widget.ListView left = again.findViewById(R.id.list);
        Screens.waitFor(() -> left.getCount() == 1);
        row(left, "Free drink");
    }
}
