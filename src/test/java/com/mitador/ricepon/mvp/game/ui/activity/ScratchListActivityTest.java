package com.mitador.ricepon.mvp.game.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.login.SignInScreens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scratch cards of a brand, opened as the member card screen opens them (brandId as text). */
@RunWith(RobolectricTestRunner.class)
public class ScratchListActivityTest {

    @After
    public void tearDown() {
        SignInScreens.forgetGlideRequests();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheBrandsCardsAndEachOpensWithItsPlaysLeftToday() {
        SignInScreens.signIn(RuntimeEnvironment.getApplication(), "91234567", "abc12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScratchListActivity.class);
        intent.putExtra("brandId", "1");
        Activity cards = Screens.open(intent);
        ListView list = cards.findViewById(R.id.list);
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity first = Screens.next(cards);
        assertTrue(first instanceof ScratchDetailActivity);
        Screens.waitFor(() -> text(first, R.id.tv_today_you_still_have).equals("You still have 2 chances today"));
        assertEquals("Golden Rice Kitchen", text(first, R.id.tv_brand_name));
        assertEquals("Scratch for a coupon, twice a day", text(first, R.id.tv_activity_desc));

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Activity second = Screens.next(cards);
        Screens.waitFor(() -> text(second, R.id.tv_today_you_still_have).equals("You still have 1 chances today"));
        assertEquals("One play a day", text(second, R.id.tv_activity_desc));
    }
}
