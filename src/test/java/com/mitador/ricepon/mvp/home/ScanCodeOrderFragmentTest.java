/*
 * Covers the scan-to-order path. The test requests a table code's scan answer from the server,
 * parses it into ScanOrderResult.DataBean, stores it with ScanOrderCommonUtil.scanSuccessResult,
 * and starts the restaurant screen through its scan-order starter. The first test checks the
 * table, the people count and the menu; the second places an order at the server first and checks
 * the bill on the My order tab.
 */
package com.mitador.ricepon.mvp.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.app.utils.ScanOrderCommonUtil;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.my.MyScreens;
import com.mitador.ricepon.mvp.my.model.bean.ScanOrderResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScanCodeOrderFragmentTest {


    /** A table's code scanned (the scan screen's request, its answer stored as ScanOrderCommonUtil does): the table's order and the menu. */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void tableCodeOpensTheTablesOrder() {
        int member = HomeSession.signIn("91234567", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        String answer = MyScreens.post("member-web/api/scan/getScanById", "memberId=" + member + "&qrcode=T-1-A2&shareCode=").toString();
        ScanOrderResult.DataBean scan = new Gson().fromJson(answer, ScanOrderResult.DataBean.class);
        // The answer must be stored before the screen starts, because the starter receives only
        // the restaurant id, a zero and the service charge, yet the screen must show the table and
        // people count.
        ScanOrderCommonUtil.scanSuccessResult(app, scan, false);
        RestaurantActivity.startRestaurantActivityFromScanOrder(app, scan.getRestaurantId(), 0, scan.getServiceCharge());
        Activity page = Screens.open(shadowOf(app).getNextStartedActivity());
        Screens.waitFor(() -> Screens.texts(page.getWindow().getDecorView()).contains("Roast goose with rice"));
        List<String> t = Screens.texts(page.getWindow().getDecorView());
        assertTrue(t.toString(), t.contains("My order") && t.contains("Table A2") && t.contains("People 1") && t.contains("Drinks"));
    }

    /** After an order at the table, its My order tab shows the bill: total, service charge at the restaurant's 10% and balance. */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theTablesBillShowsItsTotals() throws Exception {
        int member = HomeSession.signIn("91234567", "abc12345");
        Application app = RuntimeEnvironment.getApplication();
        String answer = MyScreens.post("member-web/api/scan/getScanById", "memberId=" + member + "&qrcode=T-1-A2&shareCode=").toString();
        ScanOrderResult.DataBean scan = new Gson().fromJson(answer, ScanOrderResult.DataBean.class);
        ScanOrderCommonUtil.scanSuccessResult(app, scan, false);
        // the order sent from the table's menu: a char siu with rice (58) and two milk teas (18)
        MyScreens.post("member-web/api/scan/additionalOrder", "order=" + java.net.URLEncoder.encode("{\"qrcode\":\"T-1-A2\",\"memberId\":" + member
                + ",\"foods\":[{\"productId\":1002,\"number\":1},{\"productId\":1005,\"number\":2}]}", "UTF-8"));
        // The order is placed at the server before the screen opens, so the My order tab loads it
        // on its first request.
        RestaurantActivity.startRestaurantActivityFromScanOrder(app, scan.getRestaurantId(), 0, scan.getServiceCharge());
        Activity page = Screens.open(shadowOf(app).getNextStartedActivity());
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.pager)).setCurrentItem(0);   // the My order tab
        // The amount due appears only once the bill has loaded. 58 + 2 × 18 = 94.0, the 10%
        // service charge is 9.4, there is no discount, and 94.0 + 9.4 = 103.4.
        Screens.waitFor(() -> Screens.texts(page.getWindow().getDecorView()).contains("$103.4"));
        String bill = String.join("|", Screens.texts(page.getWindow().getDecorView()));
        // Joining the texts with '|' fixes their order in the assertion: each label is followed
        // directly by its amount, then the first ordered line with its count and price.
        assertTrue(bill, bill.contains("Total:| $94.0|Service charge(10.0%):|$9.4|Discount:|$0.0|Amount due: |$103.4|Char siu with rice|x1|$58.0"));
        // Under native graphics mode the decor view is drawn to target/table-bill.png, a picture
        // of the bill left with the test output; it asserts nothing.
        Screens.png(page.getWindow().getDecorView(), new java.io.File("target/table-bill.png"));
    }
}
