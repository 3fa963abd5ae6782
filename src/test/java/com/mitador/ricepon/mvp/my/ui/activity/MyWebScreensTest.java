package com.mitador.ricepon.mvp.my.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.util.CrashLogFileHelper;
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

    /** From the member centre: my coupons and my collection, each the server's page for this member. */
    @Test
    public void myCouponsAndMyCollection() {
        MyScreens.signIn("91234567", "abc12345");
        View centre = MyScreens.memberCentre();
        centre.findViewById(R.id.tv_my_coupon).performClick();
        Activity coupons = MyScreens.nextWebScreen("shop/appCouponList");
        assertTrue(coupons instanceof MyCouponWebActivity);
        assertTrue(coupons.getIntent().getStringExtra("js_key").contains("1001"));
        assertTrue(Screens.texts(coupons.getWindow().getDecorView()).contains(coupons.getString(R.string.mine_coupons)));

        centre.findViewById(R.id.tv_my_collection).performClick();
        Activity collection = MyScreens.nextWebScreen("embed/me/collection");
        assertTrue(collection instanceof MyCollectionWebActivity);
        assertTrue(collection.getIntent().getStringExtra("js_key").contains("1001"));
    }

    /** Cancelling the account (from the linked accounts screen) and a takeaway area page (titled by its caller). */
    @Test
    public void cancellationAndTakeawayArea() {
        MyScreens.signIn("91234567", "abc12345");
        Activity accounts = Screens.open(new Intent(MyScreens.app(), OtherLoginActivity.class));
        accounts.findViewById(R.id.ll_settings).performClick();
        assertTrue(MyScreens.nextWebScreen("shop/logout") instanceof CancellationWebActivity);

        TakeawayAreaWebActivity.Companion.enterActivity(accounts, "Kowloon delivery area");
        Activity area = MyScreens.nextWebScreen("shop/takeawayDetail");
        assertTrue(Screens.texts(area.getWindow().getDecorView()).contains("Kowloon delivery area"));
    }

    /** The local log lists the two crash logs written, and a tap shows one in full; the title bar's clear word shows whole. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void localLog() throws Exception {
        CrashLogFileHelper.INSTANCE.writeLog("first crash: NullPointerException");
        Screens.waitFor(() -> {
            CrashLogFileHelper.INSTANCE.writeLog("second crash: IllegalStateException");
            return CrashLogFileHelper.INSTANCE.getLocalLogList().size() >= 2;
        });
        Activity log = Screens.open(new Intent(MyScreens.app(), LocalLogActivity.class));
        Screens.png(log.getWindow().getDecorView(), new File("target/local-log.png"));
        ViewGroup clear = log.findViewById(R.id.fl_title_right_two);
        View word = log.findViewById(R.id.tv_title_right_two);
        assertTrue(word.getLeft() >= clear.getPaddingLeft() && word.getRight() <= clear.getWidth() - clear.getPaddingRight());
        RecyclerView list = log.findViewById(R.id.rv_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 3000);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            shown.addAll(Screens.texts(list.getChildAt(i)));
        }
        assertTrue(shown.toString(), shown.contains("first crash: NullPointerException") && shown.contains("second crash: IllegalStateException"));
        list.getChildAt(0).performClick();
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("crash: "));
    }
}
