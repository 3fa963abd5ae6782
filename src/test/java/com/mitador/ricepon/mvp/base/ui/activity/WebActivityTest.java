/*
 * Starts WebActivity through its static starters, opens the intent each one sent as seen by the
 * shadow application, and checks the loaded URL, top bar, share dialog and link handling. The page
 * WebView is taken as the first child of flWeb, and links are fed to its WebViewClient directly
 * because Robolectric renders no page. Each URL is built from SApplication.getServerAddress, so
 * the tests follow whatever server the app is set to.
 */
package com.mitador.ricepon.mvp.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {


    /** The advert link (WebViewIntentUtils' WebActivity_Ad jump): loads the server page, its share button opens the share list. */
    @Test
    public void advertPageLoadsFromTheServerAndSharesThroughTheShareList() {
        Application app = RuntimeEnvironment.getApplication();
        String url = SApplication.getServerAddress() + "advert_item_list.html?advertId=7";
        // The starter only sends an intent from the application context; the next started activity
        // is that intent, which is then opened as a real screen.
        WebActivity.startWebActivity_url(app, url, WebActivity.RIGHT_TYPE_SHARE);
        Intent sent = shadowOf(app).getNextStartedActivity();
        WebActivity web = (WebActivity) Screens.open(sent);

        WebView page = (WebView) web.flWeb.getChildAt(0);
        // Here the URL is loaded unchanged, unlike the coupon test, where a time query is
        // appended.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        // right_img comes from the common library's resources; with RIGHT_TYPE_SHARE it acts as
        // the share button.
        web.findViewById(com.jaydenxiao.common.R.id.right_img).performClick();
        // The dialog may come up after the click, so the test polls until it is showing.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog share = ShadowDialog.getLatestDialog();
        List<String> texts = Screens.texts(share.getWindow().getDecorView());
        // The share entry is compared through its string resource, so the check follows the
        // current locale's text.
        assertTrue(texts.toString(), texts.contains(web.getString(R.string.ssdk_wechat)));
        assertTrue(texts.toString(), texts.contains("WhatsApp"));
    }

    /** The coupon-detail caller (MyCouponWebActivity): its title on the top bar; a tel: link in the page dials the number once calls are allowed. */
    @Test
    public void couponDetailShowsItsTitleAndATelLinkDials() {
        Application app = RuntimeEnvironment.getApplication();
        String url = SApplication.getServerAddress() + "shop/appCouponDetail";
        // The title passed here is the text the toolbar is then expected to show.
        WebActivity.startWebActivity_url_js(app, WebActivity.class, url, "javascript:initParams('0')", "Coupon details(1/2)", true, 0);
        WebActivity web = (WebActivity) Screens.open(shadowOf(app).getNextStartedActivity());

        assertTrue(Screens.texts(web.toolbar).contains("Coupon details(1/2)"));
        WebView page = (WebView) web.flWeb.getChildAt(0);
        // The page URL gets a "?time=" query appended, so only the prefix is checked.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(url + "?time="));

        // Granted before the link is fed in; the wait for the dial comes only after this.
        shadowOf(app).grantPermissions(android.Manifest.permission.CALL_PHONE);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "tel:21234567");
        Screens.waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        Intent dial = shadowOf(web).getNextStartedActivity();
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:21234567", dial.getDataString());
    }

    /** A ricepon link in the form the app's pages document, with a slash before the query: web_back closes the page. */
    @Test
    public void aRiceponLinkWithASlashBeforeItsQueryIsFollowed() {
        Application app = RuntimeEnvironment.getApplication();
        WebActivity.startWebActivity_url(app, SApplication.getServerAddress() + "advert_item_list.html?advertId=7", 0);
        WebActivity web = (WebActivity) Screens.open(shadowOf(app).getNextStartedActivity());
        WebView page = (WebView) web.flWeb.getChildAt(0);
        // The link has a slash after the host and before the query; web_back with isFinish=1 must
        // finish the screen.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "ricepon://action/?action_name=web_back&isFinish=1");
        // Checked at once with no wait, so the link must be handled synchronously inside
        // shouldOverrideUrlLoading.
        assertTrue(web.isFinishing());
    }
}
