/*
 * Robolectric tests of the on-sale web tab and an offer's own web page. The tab's WebView is
 * checked for the URL it loads, that page is fetched from the server to find its custom-scheme
 * links, and each link is passed to the WebView's client as a tap would pass it. Each step checks
 * the screen that starts and the JavaScript parameters it receives. The second test follows an
 * offer's pay link to payment and back.
 */
package com.joe.ricepon.function.ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.joe.ricepon.MainActivity;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.joe.ricepon.function.nearby.NearbyScreens;
import com.mitador.ricepon.mvp.my.MyScreens;
import com.mitador.ricepon.mvp.my.ui.activity.OnlinePaymentActivity;
import com.mitador.ricepon.mvp.my.ui.activity.OrderDetailWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class OnSaleWebFragmentTest {

    /** The on-sale tab: the server's offers page, each offer's link opening its coupon group page. */
    @Test
    public void onSaleTabOpensEachOffer() {
        MainActivity main = NearbyScreens.main("3,5", 0);
        OnSaleWebFragment onSale = NearbyScreens.fragment(main, "on_sale");
        WebView web = MyScreens.webView(onSale.getView());
        String url = MyScreens.loadedUrl(web);
        // Only the path is compared; the query string is dropped.
        assertEquals(SApplication.getServerAddress() + "embed/vouchers/index", url.split("\\?")[0]);
        // The markup is fetched separately, so the links can be read as text.
        String page = MyScreens.get(url);
        assertTrue(page, page.contains("Lunch pack") && page.contains("Tea lover"));

        List<String> links = new ArrayList<>();
        // Only hrefs in the ricepon scheme are collected.
        Matcher m = Pattern.compile("href=\"(ricepon://[^\"]+)\"").matcher(page);
        while (m.find()) {
            // The HTML escape is undone, so "a=1&amp;b=2" becomes "a=1&b=2".
            links.add(m.group(1).replace("&amp;", "&"));
        }
        // The offers page holds exactly two offer links.
        assertEquals(2, links.size());
        Intent detail = null;
        // Earlier starts are cleared, so each read below returns the screen that link started.
        shadowOf(main).clearNextStartedActivities();
        for (int i = 0; i < links.size(); i++) {
            // The client is called directly, as a tap on the link would call it.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.get(i));
            detail = shadowOf(main).getNextStartedActivity();
            assertEquals(OnSaleDetailWebActivity.class.getName(), detail.getComponent().getClassName());
            // initParams(memberId, goodsId, pageStatus, ...): member 1002, offer i + 1
            assertTrue(detail.getStringExtra("js_key"), detail.getStringExtra("js_key").contains("'1002','" + (i + 1) + "','0'"));
        }
        // The detail screen from the last link is opened.
        Activity second = Screens.open(detail);
        WebView page2 = MyScreens.webView(second.getWindow().getDecorView());
        // The coupon-group page's path is compared as the code spells it.
        assertEquals(SApplication.getServerAddress() + "shop/conponGroupList", MyScreens.loadedUrl(page2).split("\\?")[0]);
        assertTrue(MyScreens.get(MyScreens.loadedUrl(page2)).contains("Milk tea"));
    }

    /** An offer's own page: back from paying its order unpaid, that order's detail page opens. */
    @Test
    public void anOffersPageShowsTheOrderBackFromPayment() {
        FunctionScreens.launchSignedIn("62345678", "pass5678");
        // The offer screen's start is queued on the application and opened from that queue.
        OnSaleDetailWebActivity.enterActivity(RuntimeEnvironment.getApplication(), "1", "0");
        Activity offer = Screens.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        WebView web = MyScreens.webView(offer.getWindow().getDecorView());
        // the page's pay link sends order 77 to payment; back from it with no result
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "ricepon://action?action_name=action_to_online_pay&orderId=77&totalAmount=12.5");
        // The pay link must start the online payment screen.
        Intent pay = shadowOf(offer).getNextStartedActivity();
        assertEquals(OnlinePaymentActivity.class.getName(), pay.getComponent().getClassName());
        // Returning cancelled with no data is the unpaid case.
        shadowOf(offer).receiveResult(pay, Activity.RESULT_CANCELED, null);
        Intent detail = shadowOf(offer).getNextStartedActivity();
        assertEquals(OrderDetailWebActivity.class.getName(), detail.getComponent().getClassName());
        // The order detail's JavaScript call must carry order 77 as its first quoted argument.
        assertTrue(detail.getStringExtra("js_key"), detail.getStringExtra("js_key").contains("('77',"));
    }
}
