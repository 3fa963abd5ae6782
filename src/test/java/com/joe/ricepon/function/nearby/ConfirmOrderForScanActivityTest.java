package com.joe.ricepon.function.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.function.FunctionScreens;
import com.joe.ricepon.function.scan.FixCodeScanActivity;
import com.joe.ricepon.util.FixCodeScanUtil;
import com.mitador.ricepon.mvp.home.model.bean.FixCodeResponse;
import com.joe.ricepon.function.service.CountDownServicePlaceOrder;
import com.joe.ricepon.function.service.MyService;
import com.mitador.ricepon.app.utils.MoneyUtils;
import com.mitador.ricepon.app.utils.ScanOrderCommonUtil;
import com.mitador.ricepon.mvp.my.MyScreens;
import com.mitador.ricepon.mvp.my.model.bean.ScanOrderResult;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderForScanActivityTest {

    /** Taps the add button of the food's menu row. */
    private static void add(Activity page, String food) {
        List<View> adds = new ArrayList<>();
        collect(page.getWindow().getDecorView(), adds);
        for (View a : adds) {
            View row = a;
            while (row.getParent() instanceof ViewGroup && count((View) row.getParent()) == 1) {
                row = (View) row.getParent();
            }
            if (Screens.texts(row).contains(food)) {
                FunctionScreens.click(a);
                return;
            }
        }
        throw new AssertionError("no add button for " + food);
    }

    private static int count(View v) {
        List<View> adds = new ArrayList<>();
        collect(v, adds);
        return adds.size();
    }

    private static void collect(View v, List<View> out) {
        if (v.getId() == R.id.addClick && v.getVisibility() == View.VISIBLE) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The table's menu after its code is scanned, as the scan screen opens it. */
    private static Activity scannedTable(String qrcode, String dish) {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Application app = FunctionScreens.app();
        com.google.gson.JsonObject answer = MyScreens.post("member-web/api/scan/getScanById", "memberId=1001&qrcode=" + qrcode + "&shareCode=");
        ScanOrderResult.DataBean scan = new Gson().fromJson(answer, ScanOrderResult.DataBean.class);
        ScanOrderCommonUtil.scanSuccessResult(app, scan, false);
        RestaurantActivity.startRestaurantActivityFromScanOrder(app, scan.getRestaurantId(), 0, scan.getServiceCharge());
        Activity page = Screens.open(shadowOf(app).getNextStartedActivity());
        Screens.waitFor(() -> Screens.texts(page.getWindow().getDecorView()).contains(dish));
        return page;
    }

    /** The foods of the table's order at the server. */
    private static String tableFoods(String qrcode) {
        return MyScreens.post("member-web/api/scan/getScanMenu", "memberId=1001&qrcode=" + qrcode).toString();
    }

    /** The confirm pages opened, each destroyed once it finishes (as the system does). */
    private final List<ActivityController<ConfirmOrderForScanActivity>> pages = new ArrayList<>();

    /** The state service, stopped after the test (its timer would run on). */
    private ServiceController<MyService> watch;

    /** The pages left open go, so no later test's page shares the app's event bus with them. */
    @After
    public void destroyPages() {
        if (watch != null) {
            watch.destroy();
        }
        for (ActivityController<ConfirmOrderForScanActivity> c : pages) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    /** Destroys the confirm pages that finished. */
    private void destroyFinished() {
        for (ActivityController<ConfirmOrderForScanActivity> c : pages) {
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    /** Adds the foods and opens the confirm page as the menu's billing button does. */
    private Activity confirm(Activity page, String... foods) {
        for (String food : foods) {
            add(page, food);
        }
        // the button takes one tap a second: tapped again until the confirm page opens
        Screens.waitFor(() -> {
            FunctionScreens.click(page.findViewById(R.id.go_billing));
            return shadowOf(page).peekNextStartedActivity() != null;
        });
        ActivityController<ConfirmOrderForScanActivity> c = Robolectric.buildActivity(ConfirmOrderForScanActivity.class,
                shadowOf(page).getNextStartedActivity()).setup();
        pages.add(c);
        return c.get();
    }

    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void aScanOrderIsSentAndTheNextWaitsForTheCountdown() {
        // the phone is online
        ConnectivityManager net = FunctionScreens.app().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(net).setNetworkCapabilities(net.getActiveNetwork(), internet);
        Activity page = scannedTable("T-3-B1", "Shrimp wonton noodles");
        Activity first = confirm(page, "Shrimp wonton noodles", "Beef brisket noodles");
        FunctionScreens.click(first.findViewById(R.id.btn_confirm_pay_order));
        Screens.waitFor(first::isFinishing);
        destroyFinished();
        String foods = tableFoods("T-3-B1");
        assertTrue(foods, foods.contains("Shrimp wonton noodles") && foods.contains("Beef brisket noodles"));

        // the confirm page started the scan order's state service, then the next order's countdown
        Intent state = shadowOf(FunctionScreens.app()).getNextStartedService();
        Intent countdown = shadowOf(FunctionScreens.app()).getNextStartedService();
        assertEquals(MyService.class.getName(), state.getComponent().getClassName());
        assertEquals(CountDownServicePlaceOrder.class.getName(), countdown.getComponent().getClassName());
        watch = Robolectric.buildService(MyService.class, state).create().startCommand(0, 1);

        // the next order, within the countdown
        Activity next = confirm(page, "Beef brisket noodles");
        Robolectric.buildService(CountDownServicePlaceOrder.class, countdown).create().startCommand(0, 1);
        View send = next.findViewById(R.id.btn_confirm_pay_order);
        TextView time = next.findViewById(R.id.tv_time);
        Screens.waitFor(() -> time.isShown() && !send.isEnabled());
        int left = Integer.parseInt(time.getText().toString());
        assertTrue("" + left, left > 0 && left < 4);
        Screens.waitFor(() -> !time.isShown() && send.isEnabled());
        FunctionScreens.click(send);
        Screens.waitFor(next::isFinishing);
        Screens.waitFor(() -> tableFoods("T-3-B1").split("Beef brisket noodles", -1).length == 3);
        // meanwhile the state service asked the app to refresh the scan order, every 5 s from 4 s on
        Screens.waitFor(() -> shadowOf(FunctionScreens.app()).getBroadcastIntents().stream().anyMatch(i ->
                "com.joe.ricepon.UPDATE_SCANORDER_STATE".equals(i.getAction()) && i.getIntExtra("type", -1) == 0));
    }

    /** At a table of a restaurant with a 10% service charge, the bill charges the dishes that carry it: char siu (58), not iced lemon tea (20). */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void theTablesBillChargesTheChargedDishes() {
        Activity page = scannedTable("T-1-A2", "Char siu with rice");
        add(page, "Char siu with rice");
        // the menu's third kind, Drinks, brings the lemon tea into view
        shadowOf((android.widget.ListView) page.findViewById(R.id.left_listView)).performItemClick(2);
        Screens.waitFor(() -> Screens.texts(page.getWindow().getDecorView()).contains("Iced lemon tea"));
        Activity first = confirm(page, "Iced lemon tea");
        // the confirm page's total: 58 + 20 + 10% of 58 only, the lemon tea marked as uncharged
        Screens.waitFor(() -> Screens.texts(first.getWindow().getDecorView()).contains("83.8"));
        assertTrue(Screens.texts(first.getWindow().getDecorView()).contains(first.getString(R.string.confirm_no_service_charge)));
        FunctionScreens.click(first.findViewById(R.id.btn_confirm_pay_order));
        Screens.waitFor(first::isFinishing);
        // the menu started the confirm page for its result: a sent order has it reload the table's order
        shadowOf(page).receiveResult(first.getIntent(), shadowOf(first).getResultCode(), shadowOf(first).getResultIntent());
        destroyFinished();
        // the My order tab's bill, from the order's dishes: 78, with 10% of 58 = 5.8, 83.8 due
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.pager)).setCurrentItem(0);
        Screens.waitFor(() -> Screens.texts(page.getWindow().getDecorView()).contains("$83.8"));
        String bill = String.join("|", Screens.texts(page.getWindow().getDecorView()));
        assertTrue(bill, bill.contains("Total:| $78.0|Service charge(10.0%):|$5.8|Discount:|$0.0|Amount due: |$83.8"));
    }

    /** A restaurant rounding the bill half up on its second decimal: 4.35 comes to 4.4. */
    @Test
    public void theBillRoundsHalfUpOnTheSecondDecimal() {
        int roundingDecimal = MoneyUtils.roundingDecimal, rounding = MoneyUtils.rounding;
        MoneyUtils.roundingDecimal = 2;
        MoneyUtils.rounding = 2;
        try {
            assertEquals(4.4, MoneyUtils.getOrderRounding(4.35), 0);
        } finally {
            MoneyUtils.roundingDecimal = roundingDecimal;
            MoneyUtils.rounding = rounding;
        }
    }

    /** The unpaid order at a fixed table, as the server details it; "" when there is none. */
    private static String orderAt(String qrCode) {
        com.google.gson.JsonObject t = MyScreens.post("ricepon-order/api/qrcode/scanTableQrcodeNew",
                "memberId=1001&qrCode=" + qrCode).getAsJsonObject("data");
        return t.has("orderId") ? MyScreens.post("member-web/api/order/getOrderDetailsByOrderId", "orderId=" + t.get("orderId")).toString() : "";
    }

    /** Types a code into the check code dialog's boxes. */
    private static void type(android.app.Dialog dialog, String code) {
        ViewGroup boxes = dialog.findViewById(R.id.vc_view);
        for (int i = 0; i < code.length(); i++) {
            ((android.widget.EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        Screens.waitFor(() -> true);
    }

    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void aFixedTablesFirstOrderWaitsForTheRestaurantsCheckCode() {
        Activity launcher = FunctionScreens.launchSignedIn("91234567", "abc12345");
        Application app = FunctionScreens.app();
        // the scan screen read the fixed code of table C1: it stores it and asks for the table
        SPUtils.put(app, "fix_table_qr", "F-1-C1");
        Activity table = Screens.open(new Intent(app, FixCodeScanActivity.class));
        Screens.waitFor(table::isFinishing);
        FixCodeScanUtil.INSTANCE.actionFixCode((androidx.activity.ComponentActivity) launcher,
                (FixCodeResponse) shadowOf(table).getResultIntent().getSerializableExtra("fixCodeResp"));
        Activity page = Screens.open(shadowOf(app).getNextStartedActivity());
        Screens.waitFor(() -> Screens.texts(page.getWindow().getDecorView()).contains("Roast goose with rice"));

        Activity confirm = confirm(page, "Roast goose with rice", "Char siu with rice");
        FunctionScreens.click(confirm.findViewById(R.id.btn_confirm_pay_order));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.joe.ricepon.function.dialog.CheckSumDialog && dialog.isShowing());
        TextView tip = dialog.findViewById(R.id.tv_text_error);
        assertEquals(app.getString(R.string.tv_fix_req_checksum), tip.getText().toString());

        type(dialog, "1111");
        Screens.waitFor(() -> app.getString(R.string.tv_checksum_error_tips).equals(tip.getText().toString()));
        assertEquals("", orderAt("F-1-C1"));
        type(dialog, "4821");
        Screens.waitFor(() -> !dialog.isShowing());
        Screens.waitFor(() -> orderAt("F-1-C1").contains("Char siu with rice"));
    }
}
