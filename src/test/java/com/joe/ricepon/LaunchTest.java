package com.joe.ricepon;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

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
}
