package com.joe.ricepon.function.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LanguageSettingActivityTest {

    private static ListView list(Activity a) {
        return a.findViewById(R.id.listView);
    }

    /** The row that carries the "current" mark. */
    private static int marked(Activity a) {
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
        list(a).performItemClick(list(a).getChildAt(row), row, row);
    }

    @Test
    public void choosingSimplifiedChineseRestartsTheAppInIt() {
        Screens.launch();
        // the settings screen opens it with no extras
        Activity language = Screens.open(FunctionScreens.intent(LanguageSettingActivity.class));
        assertEquals(3, list(language).getAdapter().getCount());
        assertTrue(FunctionScreens.shows(language, "Simplified Chinese"));
        int before = marked(language);
        assertTrue(before != 2);
        assertEquals("No data", language.getString(R.string.content_hint_empty_data));

        tap(language, 2);
        Intent restart = shadowOf(language).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(language.isFinishing());

        Activity again = Screens.open(FunctionScreens.intent(LanguageSettingActivity.class));
        assertEquals(2, marked(again));
        assertEquals("暂无数据", again.getString(R.string.content_hint_empty_data));
    }

    @Test
    public void choosingTheCurrentLanguageOnlyCloses() {
        Screens.launch();
        Activity language = Screens.open(FunctionScreens.intent(LanguageSettingActivity.class));
        tap(language, marked(language));
        assertTrue(language.isFinishing());
        assertNull(shadowOf(language).getNextStartedActivity());
    }
}
