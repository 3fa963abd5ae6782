/*
 * Tests PhoneAreaActivity opened with no extras. It loads the server's five areas into a list; a
 * tapped row finishes the screen with CHOOSE_PHONE_AREA_RESULT and the CountryBean, and stores the
 * chosen area's id and code.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.login.SignInScreens;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone's area code, opened as the change-phone screen opens it (no extras). */
@RunWith(RobolectricTestRunner.class)
public class PhoneAreaActivityTest {


    static Activity openAreas() {
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), PhoneAreaActivity.class));
    }

    @Test
    public void showsTheServersAreasAndReturnsTheChosenOne() {
        Activity areas = openAreas();
        RecyclerView rows = areas.findViewById(R.id.recycler_country);
        // The wait needs all 5 items and at least 3 laid-out rows, because getChildAt(2) reads the
        // third row's view.
        Screens.waitFor(() -> rows.getAdapter().getItemCount() == 5 && rows.getChildCount() >= 3);
        assertTrue(Screens.texts(rows.getChildAt(2)).contains("+86"));
        assertTrue(Screens.texts(rows.getChildAt(1)).contains("Macau"));
        rows.getChildAt(2).performClick();
        // No wait here: choosing a row finishes the screen on the click itself.
        assertTrue(areas.isFinishing());
        assertEquals(PhoneAreaActivity.CHOOSE_PHONE_AREA_RESULT, shadowOf(areas).getResultCode());
        CountryBean chosen = (CountryBean) shadowOf(areas).getResultIntent().getSerializableExtra("countryBean");
        assertEquals(86, chosen.getCode());
        // The choice is also kept in preferences, here id 3 for the +86 row.
        assertEquals(3, (int) SPUtils.get(areas, "currentCountryId", 0));

        // another pick on a new screen
        Activity again = openAreas();
        RecyclerView rows2 = again.findViewById(R.id.recycler_country);
        Screens.waitFor(() -> rows2.getAdapter().getItemCount() == 5 && rows2.getChildCount() >= 3);
        rows2.getChildAt(1).performClick();
        assertEquals(853, (int) SPUtils.get(again, "currentCountryCode", 0));
    }
}
