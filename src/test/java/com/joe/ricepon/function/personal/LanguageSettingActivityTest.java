/*
 * Tests the language setting screen. In the first test, starting from the member centre, the loop
 * goes through Settings and Language three times and picks rows 2, 0 and 1. After each pick it
 * checks that the language screen finishes and a new MainActivity shows its five tabs and the
 * member centre texts in that language. The member centre view from each new main screen is
 * carried into the next pass. The second test taps the row already marked and expects only a
 * close.
 */
package com.joe.ricepon.function.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.mitador.ricepon.mvp.my.MyScreens;
import com.mitador.ricepon.mvp.my.ui.fragment.MemberCenterFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LanguageSettingActivityTest {

    private static ListView list(Activity a) {
        return a.findViewById(R.id.listView);
    }

    /** The row that carries the "current" mark. */
    private static int marked(Activity a) {
        // Rows are read only once all three are laid out. The result is the last row with a
        // visible mark, or -1 if none is marked.
        ListView l = list(a);
        Screens.waitFor(() -> l.getChildCount() == 3);
        int found = -1;
        for (int i = 0; i < l.getChildCount(); i++) {
            if (l.getChildAt(i).findViewById(R.id.is_defauit).getVisibility() == View.VISIBLE) {
                found = i;
            }
        }
        return found;
    }

    private static void tap(Activity a, int row) {
        // The laid-out child is passed along with its position and id, both equal to the row.
        list(a).performItemClick(list(a).getChildAt(row), row, row);
    }

    /**
     * From the app's start, member centre, Settings, Language: each choice restarts the app in it, and the
     * main screen's tabs and the member centre read Simplified Chinese, Traditional Chinese (the row marked
     * while nothing is chosen, so it comes second), then English again. The language names stay as they are.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachLanguageRestartsTheAppInIt() throws Exception {
        View centre = MyScreens.memberCentre();
        // Both tables are indexed by row: 0 is Traditional Chinese, 1 is English, 2 is Simplified
        // Chinese.
        String[][] tabs = {{"外賣", "會員卡", "優惠", "資訊", "我的"}, {"Takeaway", "Cards", "Offers", "News", "Me"},
                {"外卖", "会员卡", "优惠", "资讯", "我的"}};
        String[][] centreTexts = {{"立即登入", "我的訂單", "全部訂單", "消費記錄"}, {"Sign in now", "My order", "All orders", "Spending record"},
                {"立即登录", "我的订单", "全部订单", "消费记录"}};
        for (int row : new int[]{2, 0, 1}) {
            // On the first pass centre is the member centre opened at start-up. After that it is
            // the one from the restarted main screen.
            centre.findViewById(R.id.tv_my_setting).performClick();
            Activity settings = MyScreens.next();
            settings.findViewById(R.id.rl_language).performClick();
            Activity language = MyScreens.next();
            assertTrue(FunctionScreens.shows(language, "Traditional Chinese") && FunctionScreens.shows(language, "English"));
            assertTrue(marked(language) != row);
            tap(language, row);
            // The language screen closes at once after a pick, before the new main screen is read.
            assertTrue(language.isFinishing());
            MainActivity main = (MainActivity) Screens.next(language);
            LinearLayout bottom = main.findViewById(R.id.ll_bottom);
            // The tabs are filled after start-up, so the test waits for all five.
            Screens.waitFor(() -> Screens.texts(bottom).size() == 5);
            assertEquals(Arrays.asList(tabs[row]), Screens.texts(bottom));
            for (int k = 0; k < bottom.getChildCount(); k++) {
                // tabs[row][4] is the "Me" tab in the chosen language, which opens the member
                // centre.
                if (Screens.texts(bottom.getChildAt(k)).contains(tabs[row][4])) {
                    bottom.getChildAt(k).performClick();
                }
            }
            String tag = MemberCenterFragment.class.getSimpleName();
            Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                    && main.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
            centre = main.getSupportFragmentManager().findFragmentByTag(tag).getView();
            // The full text list is the failure message, so a missing string shows what was there
            // instead.
            assertTrue(Screens.texts(centre).toString(), Screens.texts(centre).containsAll(Arrays.asList(centreTexts[row])));
            if (row == 0) {
                // Only the Traditional Chinese pass saves a picture.
                Screens.png(main.getWindow().getDecorView(), new File("target/member-centre-zh-tw.png"));
            }
        }
    }

    @Test
    public void choosingTheCurrentLanguageOnlyCloses() {
        Screens.launch();
        Activity language = Screens.open(FunctionScreens.intent(LanguageSettingActivity.class));
        // Tapping the marked row is the "current language" case.
        tap(language, marked(language));
        assertTrue(language.isFinishing());
        // No new main screen is started, unlike a real change.
        assertNull(shadowOf(language).getNextStartedActivity());
    }
}
