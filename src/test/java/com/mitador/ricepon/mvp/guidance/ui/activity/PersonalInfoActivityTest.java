/*
 * One Robolectric test walks a signed-in member through the guide's personal data pages on a
 * single activity. Next refuses an empty nickname with a toast. It then swaps the name page for
 * the birthday page, and on that page refuses a missing date. Skip then leaves for the main
 * screen.
 */
package com.mitador.ricepon.mvp.guidance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.login.SignInScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The guide's personal data pages. No screen of the app opens PersonalInfoActivity, so it is
 * opened with a plain intent.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {


    @Test
    public void aNicknameAndABirthdayAreAskedForAndSkipGoesOn() {
        // Sign-in comes first, so the activity opens with a member session in place.
        SignInScreens.signIn(RuntimeEnvironment.getApplication(), "91234567", "abc12345");
        Activity info = Screens.open(new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class));
        // Clicking with the name field still empty shows the toast and keeps the name page.
        info.findViewById(R.id.guide_personal_next_tv).performClick();
        assertEquals(info.getString(R.string.please_fill_in_the_nickname), ShadowToast.getTextOfLatestToast());

        ((EditText) info.findViewById(R.id.guide_personal_name_et)).setText("Tai Man");
        info.findViewById(R.id.guide_personal_next_tv).performClick();
        // the birthday page is in place of the name page
        assertNotNull(info.findViewById(R.id.guide_personal_birthday_tv));
        // No date has been picked at this point, so this click checks the birthday page's own
        // guard.
        info.findViewById(R.id.guide_personal_next_tv).performClick();
        assertEquals(info.getString(R.string.please_select_date_of_birth), ShadowToast.getTextOfLatestToast());

        // Clearing the first-start flag makes skip go to MainActivity.
        SPUtils.put(info, "isFirstIntoApp", false);
        info.findViewById(R.id.guide_personal_skip).performClick();
        Intent main = shadowOf(info).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen intent carries 5 under "Home_Default_Function". If the extra were
        // missing, the default of 0 would be read instead.
        assertEquals(5, main.getIntExtra("Home_Default_Function", 0));
    }
}
