package com.joe.ricepon.function.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.joe.ricepon.function.nearby.NearbyScreens;
import com.joe.ricepon.function.ticket.MyOrderWebFragment;
import com.mitador.ricepon.mvp.home.ui.fragment.MemberCardListFragment;
import com.mitador.ricepon.mvp.my.MyScreens;
import com.mitador.ricepon.mvp.my.ui.activity.MyCouponWebActivity;
import com.mitador.ricepon.mvp.my.ui.activity.OrderWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageWebActivityTest {

    /** The cards tab's message button: the member's messages page, its filter menu, and two messages' links (orders, coupons). */
    @Test
    public void messagesPageFiltersAndOpensWhatAMessageIsAbout() {
        // Opens the main screen through NearbyScreens and takes the cards fragment out of it by
        // name.
        MainActivity main = NearbyScreens.main("91234567", "abc12345", "1,5", 0);
        MemberCardListFragment cards = NearbyScreens.fragment(main, "MemberCardListFragment");
        // Drops the activities queued by the launch, so Screens.next returns the one the message
        // button starts.
        shadowOf(main).clearNextStartedActivities();
        FunctionScreens.click(cards.getView().findViewById(R.id.fl_title_right_two));
        Activity messages = Screens.next(main);
        assertTrue(messages instanceof MessageWebActivity);
        WebView web = MyScreens.webView(messages.getWindow().getDecorView());
        // Only the part before the query string is compared, since the loaded URL carries
        // parameters after '?'.
        assertEquals(SApplication.getServerAddress() + "shop/appNotice", MyScreens.loadedUrl(web).split("\\?")[0]);
        String page = MyScreens.get(MyScreens.loadedUrl(web));
        assertTrue(page.contains("Welcome") && page.contains("Your order"));

        FunctionScreens.click(messages.findViewById(com.jaydenxiao.common.R.id.right_img));
        PopupWindow menu = shadowOf(FunctionScreens.app()).getLatestPopupWindow();
        ListView entries = menu.getContentView().findViewById(R.id.popview_listView);
        // Taps position 2, the menu's third entry, which the test expects to call the page's
        // showStatus with 1.
        entries.performItemClick(null, 2, 0);
        assertEquals("javascript:showStatus(1)", shadowOf(web).getLastEvaluatedJavascript());

        // the messages' links, in the page's order: this week's offer (coupons), your order (orders)
        java.util.regex.Matcher links = java.util.regex.Pattern.compile("\"link\":\"(ricepon://[^\"]+)\"").matcher(page);
        links.find();
        // Handing the link to the WebView client, not loading it, lets the test see which activity
        // the app starts for it.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.group(1));
        assertEquals(MyCouponWebActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
        links.find();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, links.group(1));
        Intent orders = shadowOf(messages).getNextStartedActivity();
        assertEquals(OrderWebActivity.class.getName(), orders.getComponent().getClassName());
        // Opening the started order intent checks that the order list page loads its own server
        // path.
        Activity orderList = Screens.open(orders);
        WebView list = MyScreens.webView(orderList.getWindow().getDecorView());
        assertEquals(SApplication.getServerAddress() + "shop/appOrderList", MyScreens.loadedUrl(list).split("\\?")[0]);
    }
}
