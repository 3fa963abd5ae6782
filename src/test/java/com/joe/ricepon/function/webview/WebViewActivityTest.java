/*
 * Drives the member-card settings screen into the terms web screen under Robolectric and checks
 * what that screen loads and how it handles links. Each test signs in first, opens
 * MemberCardSettingActivity with a WalletBean that carries only a brand id, taps layout2, and
 * takes the next started activity as the terms screen. The first test loops over two brands, so a
 * terms screen that ignored the brand id would fail on the second pass. The second test feeds a
 * tel: URL straight to the page's WebViewClient.
 */
package com.joe.ricepon.function.webview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.joe.ricepon.function.membercard.MemberCardSettingActivity;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /** A card's settings, "member terms": the brand's own terms from the server, for two brands. */
    @Test
    public void cardSettingsShowTheBrandsTerms() {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        // Each row holds the brand id, the title the terms screen must show, and a phrase that
        // must appear in the HTML given to the WebView.
        String[][] brands = {{"1", "Golden Rice Kitchen Member Terms", "Points are earned at 1 point per HK$10"},
                {"2", "Harbour Noodle House Member Terms", "Members get a birthday coupon every year."}};
        for (String[] brand : brands) {
            BrandInfo.WalletBean card = new BrandInfo.WalletBean();
            card.setBrandId(brand[0]);
            Intent intent = FunctionScreens.intent(MemberCardSettingActivity.class);
            intent.putExtra("card", card);
            Activity settings = Screens.open(intent);
            FunctionScreens.click(settings.findViewById(R.id.layout2));
            Activity terms = Screens.next(settings);
            assertTrue(terms instanceof WebViewActivity);
            // The title is polled for rather than asserted at once, so it may appear some time
            // after the screen opens.
            Screens.waitFor(() -> FunctionScreens.shows(terms, brand[1]));
            WebView web = terms.findViewById(R.id.webView);
            // The phrase is looked for in the data last passed to loadDataWithBaseURL, so the
            // terms are expected as an HTML string rather than as a URL to load.
            assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(brand[2]));
        }
    }

    /** A phone link in a brand's terms opens the dialer with the number. */
    @Test
    public void aPhoneLinkInTheTermsOpensTheDialer() {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        BrandInfo.WalletBean card = new BrandInfo.WalletBean();
        card.setBrandId("1");
        Activity settings = Screens.open(FunctionScreens.intent(MemberCardSettingActivity.class).putExtra("card", card));
        FunctionScreens.click(settings.findViewById(R.id.layout2));
        Activity terms = Screens.next(settings);
        WebView web = terms.findViewById(R.id.webView);
        // The link is handed to shouldOverrideUrlLoading directly, as a tap in the page would hand
        // it, because Robolectric's WebView renders no page to click.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:21234567");
        Intent dial = shadowOf(terms).getNextStartedActivity();
        // The intent is the assertion message, so a failure shows what was started instead, or
        // null.
        assertTrue(String.valueOf(dial), dial != null && "tel:21234567".equals(dial.getDataString()));
    }
}
