/*
 * Robolectric tests of self pick-up ordering and of the order state page it leads to, for
 * restaurant 1. pickUpIntent builds the extras the ordering screen reads, Screens.open starts the
 * screen, and answered waits out its loading dialog. Confirming starts TakeFoodInfoActivity, whose
 * intent is then opened to read the stored order back. The helpers food, pickUpIntent, text and
 * changeSettings are package-private and are also used by ComfirmTakeawayOrderActivityTest.
 * changeSettings edits restaurant 1's takeaway settings in the store held by
 * StubServerApplication's server, while any code synchronizing on that store is kept out.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.SignedInMember;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantInfoAndFood;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Ordering food for self pick-up, the order's state page and cancelling the order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class FetchSelfFoodActivityTest {

    /**
     * Builds one cart line.
     */
    static RestaurantInfoAndFood.FoodBean.FoodsBean food(int id, String name, double price, int count) {
        RestaurantInfoAndFood.FoodBean.FoodsBean f = new RestaurantInfoAndFood.FoodBean.FoodsBean();
        f.setId(id);
        f.setFoodName(name);
        f.setPrice(price);
        f.setCount(count);
        // For example 58 with count 2 gives 116.
        f.setPricesum(price * count);   // the cart keeps each line's sum
        return f;
    }

    /** The intent RestaurantActivity sends for a pick-up order (menuType 3) of restaurant 1 (seed). */
    static Intent pickUpIntent(Class<?> screen, List<RestaurantInfoAndFood.FoodBean.FoodsBean> foods) {
        // Only the id, brand id and name are set; every other field keeps its default.
        RestaurantDetails.DataBean restaurant = new RestaurantDetails.DataBean();
        restaurant.setId(1);
        restaurant.setBrandId(1);
        restaurant.setRestaurantName("Golden Rice Kitchen (Central)");
        // The raw type lets a list of lists pass putParcelableArrayList's Parcelable-bounded
        // parameter; the outer list holds one group containing every food.
        ArrayList lists = new ArrayList<>();
        lists.add(new ArrayList<>(foods));
        Bundle bundle = new Bundle();
        bundle.putSerializable("restaurant", restaurant);
        bundle.putParcelableArrayList("foodlist", lists);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // The takeaway tests overwrite this with 1 after calling.
        intent.putExtra("menuType", 3);
        intent.putExtras(bundle);
        return intent;
    }

    /** The loading dialog that the given one was shown before has come and gone. */
    static void answered(Dialog before) {
        // With null, any dialog that has appeared and closed satisfies the wait; with a dialog,
        // only a newer one that has closed does.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The id must name a TextView or a subclass such as EditText, or the cast fails.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aPickUpOrderIsStoredAndItsStatePageShowsItUntilCancelled() {
        SignedInMember.chan();
        Activity order = Screens.open(pickUpIntent(FetchSelfFoodActivity.class, List.of(
                food(1001, "Roast goose with rice", 78, 1), food(1002, "Char siu with rice", 58, 2))));
        // Waits for the first loading dialog to close before the list and the prefilled fields are
        // read.
        answered(null);
        RecyclerView foods = order.findViewById(R.id.fetch_self_food_list_rv);
        assertEquals(2, foods.getAdapter().getItemCount());
        List<String> shown = Screens.texts(order.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Golden Rice Kitchen (Central)", "Roast goose with rice", "Char siu with rice")));
        // The phone is filled from the signed-in member.
        assertEquals("91234567", text(order, R.id.fetch_self_telephone_et));

        order.findViewById(R.id.btn_confirm_pay_order).performClick();
        Intent[] started = new Intent[1];
        // A failed wait is turned into an error carrying the latest toast, whether the button was
        // enabled and the screen's texts.
        try {
        Screens.waitFor(() -> (started[0] = shadowOf(order).getNextStartedActivity()) != null);
        } catch (AssertionError e) {
            throw new AssertionError(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " " + order.findViewById(R.id.btn_confirm_pay_order).isEnabled() + " " + Screens.texts(order.getWindow().getDecorView()));
        }
        Intent state = started[0];
        assertEquals(TakeFoodInfoActivity.class.getName(), state.getComponent().getClassName());

        Activity info = Screens.open(state);
        // Waits until the code is filled, since the page loads the order after it opens.
        Screens.waitFor(() -> !text(info, R.id.tv_take_food_code).isEmpty());
        assertEquals("1", text(info, R.id.tv_take_food_code));
        assertEquals("12 Queen's Road Central, Central", text(info, R.id.tv_business_address));
        assertEquals("25230001", text(info, R.id.tv_phone));

        ((TakeFoodInfoActivity) info).cancelOrderDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        // A cancelled order shows "----" as its code and the fifth order state as its status.
        Screens.waitFor(() -> "----".equals(text(info, R.id.tv_take_food_code)));
        assertEquals(info.getString(R.string.orderState5), text(info, R.id.tv_take_confirm));
    }

    /** A member who opens the page logged out and logs in from it gets the order data and places the order as that member. */
    @Test
    public void aMemberWhoLogsInFromThePageGetsTheOrderDataAndOrders() {
        // Nobody is signed in, so opening the page starts the sign-in screen.
        Activity order = Screens.open(pickUpIntent(FetchSelfFoodActivity.class, List.of(food(1001, "Roast goose with rice", 78, 1))));
        Intent login = shadowOf(order).getNextStartedActivity();
        assertEquals(com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity.class.getName(), login.getComponent().getClassName());
        SignedInMember.chan();
        // Returns from sign-in with LOGIN_RESULT_CODE and no data, after which the page loads the
        // order data for the new member.
        shadowOf(order).receiveResult(login, com.joe.ricepon.common.DefaultConfig.LOGIN_RESULT_CODE, null);
        Screens.waitFor(() -> order.findViewById(R.id.rl_restaurant_discount_layout).isShown());
        answered(null);

        ((TextView) order.findViewById(R.id.fetch_self_telephone_et)).setText("91234567");
        order.findViewById(R.id.btn_confirm_pay_order).performClick();
        Intent[] started = new Intent[1];
        Screens.waitFor(() -> (started[0] = shadowOf(order).getNextStartedActivity()) != null);
        assertEquals(TakeFoodInfoActivity.class.getName(), started[0].getComponent().getClassName());
    }

    /** Restaurant 1's $10 off $100 counts for pick-up too (seed): its switch starts off, as the total shows, and switched on takes the $10 off. */
    @Test
    public void theShopDiscountStartsOffAndSwitchedOnLowersTheTotal() {
        SignedInMember.chan();
        List<RestaurantInfoAndFood.FoodBean.FoodsBean> foods = List.of(food(1001, "Roast goose with rice", 78, 1), food(1002, "Char siu with rice", 58, 1));
        // setAblediscount(1) marks the foods as ones the shop discount counts on.
        foods.forEach(f -> f.setAblediscount(1));   // as the seed menu has them: discounts count on them
        Activity order = Screens.open(pickUpIntent(FetchSelfFoodActivity.class, foods));
        android.widget.CompoundButton discount = order.findViewById(R.id.sw_restaurant_discount);
        // Also waits for the switch's listener, read by reflection, so that clicking it
        // recalculates the total.
        Screens.waitFor(() -> order.findViewById(R.id.rl_restaurant_discount_layout).isShown()
                && org.robolectric.util.ReflectionHelpers.getField(discount, "mOnCheckedChangeListener") != null);
        // 78 + 58 = 136 with no delivery fee and the discount off.
        assertTrue(!discount.isChecked() && "136".equals(text(order, R.id.tv_total_amount)));
        discount.performClick();
        // 136 − 10 = 126.
        assertEquals("126", text(order, R.id.tv_total_amount));
    }

    /** Changes restaurant 1's takeaway settings at the stand-in (seed), as its back office would. */
    static void changeSettings(java.util.function.Consumer<com.google.gson.JsonObject> change) {
        // Reaches the store by reflection: the static field server of StubServerApplication, then
        // that object's store field.
        stubserver.Store store = org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.util.ReflectionHelpers.getStaticField(com.joe.ricepon.StubServerApplication.class, "server"), "store");
        synchronized (store) {
            // Hands the takeawaySettings record whose restaurantId is 1 to the change.
            change.accept(store.find("takeawaySettings", "restaurantId", 1));
        }
    }

    /** A shop discount given without its order types counts for pick-up too, as the bill's calculation has it. */
    @Test
    public void aShopDiscountWithoutOrderTypesIsOfferedForPickUp() {
        // With the order types removed, the discount is given for every kind of order.
        changeSettings(s -> s.getAsJsonObject("restaurantDiscount").remove("placeOrderType"));
        SignedInMember.chan();
        List<RestaurantInfoAndFood.FoodBean.FoodsBean> foods = List.of(food(1001, "Roast goose with rice", 78, 1), food(1002, "Char siu with rice", 58, 1));
        foods.forEach(f -> f.setAblediscount(1));
        Activity order = Screens.open(pickUpIntent(FetchSelfFoodActivity.class, foods));
        android.widget.CompoundButton discount = order.findViewById(R.id.sw_restaurant_discount);
        Screens.waitFor(() -> order.findViewById(R.id.rl_restaurant_discount_layout).isShown()
                && org.robolectric.util.ReflectionHelpers.getField(discount, "mOnCheckedChangeListener") != null);
        // The switch starts off, so one click turns it on: 136 − 10 = 126.
        discount.performClick();
        assertEquals("126", text(order, R.id.tv_total_amount));
    }

    @Test
    public void onlyTheMemberWhoOrderedCanCancelAndAnUnknownOrderShowsTheServersMessage() {
        SignedInMember.chan();
        Activity order = Screens.open(pickUpIntent(FetchSelfFoodActivity.class, List.of(food(1001, "Roast goose with rice", 78, 1))));
        answered(null);
        order.findViewById(R.id.btn_confirm_pay_order).performClick();
        Intent[] started = new Intent[1];
        Screens.waitFor(() -> (started[0] = shadowOf(order).getNextStartedActivity()) != null);

        // Another member is signed in before the state page opens; the page still shows the order,
        // but the cancel is refused.
        SignedInMember.wong();
        Activity info = Screens.open(started[0]);
        Screens.waitFor(() -> "1".equals(text(info, R.id.tv_take_food_code)));
        ((TakeFoodInfoActivity) info).cancelOrderDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        Screens.waitFor(() -> "No such order".equals(ShadowToast.getTextOfLatestToast()));
        // The refused cancel leaves the code as it was.
        assertEquals("1", text(info, R.id.tv_take_food_code));

        // 999 is an order id that is not stored.
        Intent unknown = new Intent(info, TakeFoodInfoActivity.class);
        unknown.putExtra("fromType", 2);
        unknown.putExtra("orderId", 999);
        // Clears the earlier "No such order" toast, so the wait can only pass on a new one.
        ShadowToast.reset();
        Activity none = Screens.open(unknown);
        Screens.waitFor(() -> "No such order".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown order leaves the code empty.
        assertTrue(text(none, R.id.tv_take_food_code).isEmpty());
    }
}
