package com.joe.ricepon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.mitador.ricepon.mvp.guidance.ui.activity.GuideVideoActivity;
import com.mitador.ricepon.mvp.home.ui.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsThePrivacyClauseTheServerSends() {
        Activity welcome = Screens.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog clause = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(clause.getWindow().getDecorView()).contains("Privacy Policy"));
    }

    @Test
    public void agreeingToTheClauseHandsOnToTheGuide() {
        Activity welcome = Screens.launch();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog clause = ShadowDialog.getLatestDialog();
        clause.findViewById(R.id.check_clause).performClick();
        clause.findViewById(R.id.agree_btn).performClick();
        Screens.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Activity guide = Screens.next(welcome);
        assertTrue(guide instanceof GuideVideoActivity);
        assertTrue(Screens.texts(guide.getWindow().getDecorView()).contains("Scan to order"));
    }
}
