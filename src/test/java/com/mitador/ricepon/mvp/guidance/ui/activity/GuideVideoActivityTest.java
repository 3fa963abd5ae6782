package com.mitador.ricepon.mvp.guidance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.mitador.ricepon.mvp.login.SignInScreens;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The guide, opened as the welcome screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class GuideVideoActivityTest {


    static Activity openGuide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideVideoActivity.class);
        intent.putExtra("down_flatbed_guide_image_event", true);
        return Screens.open(intent);
    }

    @Test
    public void moreLeadsAMemberToSignInAndThenToTheMainScreen() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "isFirstIntoApp", false);
        Activity guide = openGuide();
        // the countries the server sends are kept for the sign-in screen
        Screens.waitFor(() -> ((String) SPUtils.get(guide, "phoneCountry", "")).contains("Macau"));
        // the version check: this version is the current one, no update is offered
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof CommonDialog);
        }

        guide.findViewById(R.id.more_function_tv).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginOrRegisterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GuideVideoActivity", next.getStringExtra("into_address"));

        Activity login = Screens.open(next);
        ((EditText) login.findViewById(R.id.ed_mobile)).setText("62345678");
        ((EditText) login.findViewById(R.id.ed_login_pwd)).setText("pass5678");
        login.findViewById(R.id.btn_login).performClick();
        Screens.waitFor(login::isFinishing);
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // signed in, "more" goes straight to the main screen
        SignInScreens.advance(1000); // the click cut lets one click through in 600 ms
        guide.findViewById(R.id.more_function_tv).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFirstStartShowsTheGuidePages() {
        Activity guide = openGuide();
        guide.findViewById(R.id.more_function_tv).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Screens.open(next) instanceof GuideActivity);
    }
}
