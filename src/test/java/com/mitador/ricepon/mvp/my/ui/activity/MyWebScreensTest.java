/*
 * These Robolectric tests sign a seeded member in, open the member's web screens (coupons,
 * favourites, account cancellation, takeaway area) and check where the pages' links lead. Each web
 * test reads the rows the page reports through MyScreens.pageRows, taps a named link on one row,
 * and then takes the next started activity to check its class and intent extras. The web tests
 * rely on MyScreens.signIn running first, because the pages are filtered for member 1001. The
 * local log test instead writes two crash logs through CrashLogFileHelper, then lays out the log
 * list and its title bar by hand to read and measure them.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.util.CrashLogFileHelper;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;
import com.mitador.ricepon.mvp.my.MyScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The member's coupons and collection pages, the account cancellation and takeaway area pages, and the local log. */
@RunWith(RobolectricTestRunner.class)
public class MyWebScreensTest {

    /** My coupons lists the member's coupons; a coupon's Details opens its page (its place of three), which shows it. */
    @Test
    public void myCouponsOpenACoupon() {
        MyScreens.signIn("91234567", "abc12345");
        MyScreens.memberCentre().findViewById(R.id.tv_my_coupon).performClick();
        // nextWebScreen is given a path fragment of the page the opened screen should load, and
        // the activity it returns is then checked for its class.
        Activity coupons = MyScreens.nextWebScreen("shop/appCouponList");
        assertTrue(coupons instanceof MyCouponWebActivity);
        assertTrue(Screens.texts(coupons.getWindow().getDecorView()).contains(coupons.getString(R.string.mine_coupons)));
        WebView web = MyScreens.webView(coupons.getWindow().getDecorView());
        // Only rows whose memberId is 1001 are kept, and the seeded member has exactly three
        // coupons.
        List<JsonObject> rows = MyScreens.pageRows(web, "memberId", "1001");
        assertEquals(3, rows.size());
        // Tapping the third row (index 2) opens the detail as the third of three, so the title
        // ends in "(3/3)" and js_key carries initParams('1001','3','3'.
        MyScreens.tap(web, rows.get(2), "Details");
        Activity detail = MyScreens.nextWebScreen("shop/appCouponDetail");
        assertTrue(Screens.texts(detail.getWindow().getDecorView()).contains(detail.getString(R.string.coupon_details) + "(3/3)"));
        assertTrue(detail.getIntent().getStringExtra("js_key").contains("initParams('1001','3','3'"));
        // On the detail page, the row whose index is "3" is the coupon on show, and its lines hold
        // the coupon's text.
        JsonObject shown = MyScreens.pageRows(MyScreens.webView(detail.getWindow().getDecorView()), "index", "3").get(0);
        assertTrue(shown.toString(), shown.get("lines").toString().contains("Free drink with noodles"));
    }

    /** Favourites lists the member's favourite restaurant; its link opens the restaurant. */
    @Test
    public void myFavouritesOpenTheRestaurant() {
        MyScreens.signIn("91234567", "abc12345");
        MyScreens.memberCentre().findViewById(R.id.tv_my_collection).performClick();
        Activity collection = MyScreens.nextWebScreen("embed/me/collection");
        assertTrue(collection instanceof MyCollectionWebActivity);
        WebView web = MyScreens.webView(collection.getWindow().getDecorView());
        List<JsonObject> rows = MyScreens.pageRows(web, "memberId", "1001");
        assertEquals(1, rows.size());
        MyScreens.tap(web, rows.get(0), "View restaurant");
        // A one-element array lets the polling lambda keep the intent it found across polls.
        Intent[] opened = new Intent[1];
        Screens.waitFor(() -> {   // once the server answered; the main screen's location permission request is no screen of the app
            Intent i = shadowOf(MyScreens.app()).getNextStartedActivity();
            // Intents without a component are passed over, and an earlier match is kept, so a
            // later empty poll cannot clear it.
            opened[0] = i != null && i.getComponent() != null ? i : opened[0];
            return opened[0] != null;
        });
        // The intent has already been taken off the started queue, so the activity is built from
        // it directly rather than through MyScreens.next.
        Activity restaurant = Screens.open(opened[0]);
        assertTrue(restaurant instanceof RestaurantActivity);
        assertEquals("3", restaurant.getIntent().getStringExtra("id"));
    }

    /** Cancelling the account (from the linked accounts screen): the page's link cancels it, then its link signs out to the sign-in screen. */
    @Test
    public void cancellingTheAccount() {
        MyScreens.signIn("91234567", "abc12345");
        // The linked accounts screen is opened by intent, and its ll_settings view leads to the
        // cancellation page.
        Activity accounts = Screens.open(new Intent(MyScreens.app(), OtherLoginActivity.class));
        accounts.findViewById(R.id.ll_settings).performClick();
        Activity page = MyScreens.nextWebScreen("shop/logout");
        assertTrue(page instanceof CancellationWebActivity);
        WebView web = MyScreens.webView(page.getWindow().getDecorView());
        MyScreens.tap(web, MyScreens.pageRows(web, "memberId", "1001").get(0), "Cancel my account");
        JsonObject done = MyScreens.pageRows(web, null, null).get(0);   // the page the web view loaded
        assertTrue(done.toString(), done.get("lines").toString().contains("Account 91234567 is cancelled"));
        // The sign-in link on the result page must lead to LoginOrRegisterActivity.
        MyScreens.tap(web, done, "Sign in again");
        assertTrue(MyScreens.next() instanceof LoginOrRegisterActivity);
        // Signing in again with the same phone and password must fail, which shows the account
        // itself is gone and the member is not merely signed out.
        assertFalse(MyScreens.post("ricepon-member/api/public/login", "phone=91234567&countryId=1&password=abc12345").get("success").getAsBoolean());
    }

    /** A takeaway area page (titled by its caller) lists the restaurants that deliver; a link opens one's takeaway menu. */
    @Test
    public void takeawayAreaOpensARestaurant() {
        MyScreens.signIn("91234567", "abc12345");
        // The title passed here is the one the screen must show.
        TakeawayAreaWebActivity.Companion.enterActivity(MyScreens.app(), "Kowloon delivery area");
        Activity area = MyScreens.nextWebScreen("shop/takeawayDetail");
        assertTrue(Screens.texts(area.getWindow().getDecorView()).contains("Kowloon delivery area"));
        WebView web = MyScreens.webView(area.getWindow().getDecorView());
        MyScreens.tap(web, MyScreens.pageRows(web, null, null).get(0), "Order takeaway");
        // The link starts the restaurant screen later, so the test polls until an intent is queued
        // before MyScreens.next takes it.
        Screens.waitFor(() -> shadowOf(MyScreens.app()).peekNextStartedActivity() != null);
        Activity restaurant = MyScreens.next();
        assertTrue(restaurant instanceof RestaurantActivity);
        assertEquals("1", restaurant.getIntent().getStringExtra("id"));
    }

    /** The local log lists the two crash logs written, and a tap shows one in full; the title bar's clear word shows whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void localLog() throws Exception {
        // The first log is written once, before the loop.
        CrashLogFileHelper.INSTANCE.writeLog("first crash: NullPointerException");
        // The second log is written again on every poll until the helper lists at least two logs,
        // so more than one copy of it may be written.
        Screens.waitFor(() -> {
            CrashLogFileHelper.INSTANCE.writeLog("second crash: IllegalStateException");
            return CrashLogFileHelper.INSTANCE.getLocalLogList().size() >= 2;
        });
        Activity log = Screens.open(new Intent(MyScreens.app(), LocalLogActivity.class));
        // The picture is saved under target and needs the native graphics mode set on this test.
        Screens.png(log.getWindow().getDecorView(), new File("target/local-log.png"));
        ViewGroup clear = log.findViewById(R.id.fl_title_right_two);
        View word = log.findViewById(R.id.tv_title_right_two);
        // The clear word must sit inside its frame's left and right padding, which means it is not
        // clipped.
        assertTrue(word.getLeft() >= clear.getPaddingLeft() && word.getRight() <= clear.getWidth() - clear.getPaddingRight());
        RecyclerView list = log.findViewById(R.id.rv_list);
        // The list is measured with unspecified specs and laid out at 1080 by 3000 by hand so its
        // child views exist and can be read.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.addAll(Screens.texts(list.getChildAt(i)));
        }
        assertTrue(shown.toString(), shown.contains("first crash: NullPointerException") && shown.contains("second crash: IllegalStateException"));
        // Tapping the first row opens a dialog, and both logs contain "crash: ", whichever row
        // comes first.
        list.getChildAt(0).performClick();
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("crash: "));
    }
}
