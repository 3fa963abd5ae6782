/*
 * Opens the points record web page the way the member centre does and checks its kind switcher.
 * enterActivity starts ConsumptionRecordWebActivity from the launcher, and the WebView loads
 * shop/appIntegralList from the server address. Tapping the title opens a pop-up list of three
 * kinds. Choosing one renames the title and calls changeFlag with the chosen position inside the
 * page.
 */
package com.joe.ricepon.function.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.mitador.ricepon.mvp.my.MyScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsumptionRecordWebActivityTest {


    @Test
    public void theRecordPageOpensForTheMemberAndItsTitleSwitchesTheKind() {
        Activity launcher = FunctionScreens.launchSignedIn("91234567", "abc12345");
        // as the member centre's "consumption record" does
        ConsumptionRecordWebActivity.enterActivity(launcher, 0, "", "", "");
        // Screens.next returns the activity that enterActivity started from the launcher.
        Activity page = Screens.next(launcher);
        assertTrue(page instanceof ConsumptionRecordWebActivity);
        WebView web = MyScreens.webView(page.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the prefix up to "time=" is checked, since the value after it is not fixed. The URL
        // is the failure message.
        assertTrue(url, url.startsWith(SApplication.getServerAddress() + "shop/appIntegralList?time="));
        assertTrue(FunctionScreens.shows(page, page.getString(R.string.all_record)));

        // The title view's id comes from the common library's R, not the app's.
        FunctionScreens.click(page.findViewById(com.jaydenxiao.common.R.id.Relative_title));
        // The pop-up is read from the application shadow's latest PopupWindow.
        PopupWindow pop = shadowOf(FunctionScreens.app()).getLatestPopupWindow();
        ListView kinds = pop.getContentView().findViewById(R.id.popview_listView);
        assertEquals(3, kinds.getAdapter().getCount());
        java.util.List<String> shown = new java.util.ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Each row is drawn with a null convertView to read its text without depending on
            // layout.
            shown.addAll(Screens.texts(kinds.getAdapter().getView(i, null, kinds)));
        }
        assertEquals(java.util.Arrays.asList(page.getString(R.string.all_record), page.getString(R.string.use_integral_record),
                page.getString(R.string.get_integral_record)), shown);
        // Position 1 maps to the "use" record; the same index reaches the page as changeFlag(1).
        kinds.performItemClick(null, 1, 1);
        assertTrue(FunctionScreens.shows(page, page.getString(R.string.use_integral_record)));
        assertEquals("javascript:changeFlag(1)", shadowOf(web).getLastEvaluatedJavascript());
    }
}
