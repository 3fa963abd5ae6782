package com.joe.ricepon.function.membercard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.SignedInMember;
import com.mitador.ricepon.mvp.my.MyScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The points record page of a card, from the mall and from a card without a mall. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class IntegralRecordWebActivityTest {

    /** The record page the app opened last, loaded; the rows its server page holds for the member. */
    static String rowsOf(String brandId, String memberId) {
        Activity record = MyScreens.nextWebScreen("activities/app/gatherPayRecord/" + brandId + "_1");
        WebView web = MyScreens.webView(record.getWindow().getDecorView());
        String page = MyScreens.get(MyScreens.loadedUrl(web));
        shadowOf(web).getWebViewClient().onPageFinished(web, MyScreens.loadedUrl(web));   // as the loaded page reports
        // the page is told whose record to show
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:initParams('" + memberId + "'"));
        StringBuilder rows = new StringBuilder();
        for (String li : page.split("<li ")) {
            if (li.startsWith("data-member=\"" + memberId + "\"")) {
                rows.append(li).append('\n');
            }
        }
        return rows.toString();
    }

    @Test
    public void theRecordListsTheMembersExchangesOfTheBrand() {
        SignedInMember.chan();
        Activity mall = IntegralMallActivityTest.openMall(120);
        Activity coupon = IntegralMallActivityTest.openProduct(mall, "$20 cash coupon");
        coupon.findViewById(R.id.exchange_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes).performClick();
        Screens.waitFor(coupon::isFinishing);
        shadowOf(mall).getNextStartedActivity();   // the product page, already open

        mall.findViewById(R.id.my_consumption_record).performClick();
        String rows = rowsOf("1", "1001");
        assertTrue(rows, rows.contains("$20 cash coupon -50.0") && rows.contains("Free milk tea -30.0"));

        // a card without a mall opens the record from its points; member 1002 has exchanged nothing
        SignedInMember.wong();
        Activity tea = MemberCardActivityTest.openCard("3", "Lantern Tea Room", 35, 0, "1,2");
        Screens.waitFor(() -> "35".equals(MemberCardActivityTest.text(tea, R.id.integral)));
        tea.findViewById(R.id.integral_layout).performClick();
        assertEquals("", rowsOf("3", "1002"));
    }
}
