/*
 * Robolectric tests that open the guide screen through openGuide and follow where its "more" link
 * leads, along with the version check that runs when the screen starts. The tests share state
 * through SPUtils preferences and the static fields of SApplication. Whether "more" opens the
 * guide pages or sign-in depends on the stored isFirstIntoApp flag, so a test must set it before
 * opening the screen. The shown helper searches Robolectric's record of displayed dialogs, which
 * covers the whole test, to find the update offer and the download dialog. After each test the
 * update prompt flag is reset.
 */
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
import com.joe.ricepon.SApplication;
import com.joe.ricepon.function.dialog.CommonDialog;
import com.joe.ricepon.function.dialog.DownloadDialog;
import com.joe.ricepon.util.UpdateManager;
import com.mitador.ricepon.mvp.login.SignInScreens;
import com.mitador.ricepon.mvp.login.ui.activity.LoginOrRegisterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.Manifest;
import android.content.pm.PackageManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The guide, opened as the welcome screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class GuideVideoActivityTest {


    /**
     * Every test opens the guide through this intent, with the boolean extra set to true, so each
     * one starts from the same screen.
     */
    static Activity openGuide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideVideoActivity.class);
        intent.putExtra("down_flatbed_guide_image_event", true);
        return Screens.open(intent);
    }

    @Test
    public void moreLeadsAMemberToSignInAndThenToTheMainScreen() {
        // With this flag false, "more" goes to sign-in. theFirstStartShowsTheGuidePages leaves it
        // unset and gets GuideActivity instead.
        SPUtils.put(RuntimeEnvironment.getApplication(), "isFirstIntoApp", false);
        Activity guide = openGuide();
        // the countries the server sends are kept for the sign-in screen
        Screens.waitFor(() -> ((String) SPUtils.get(guide, "phoneCountry", "")).contains("Macau"));
        // the version check: this version is the current one, no update is offered
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only CommonDialog is checked because the update offer in
            // anOlderBuildIsOfferedTheServersVersionAndDownloadsIt is shown as that type.
            assertFalse(d instanceof CommonDialog);
        }

        guide.findViewById(R.id.more_function_tv).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue. The check at the end of
        // the test therefore sees only the activity started by the second click.
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginOrRegisterActivity.class.getName(), next.getComponent().getClassName());
        // The sign-in screen is told that it was reached from the guide, under the "into_address"
        // extra.
        assertEquals("GuideVideoActivity", next.getStringExtra("into_address"));

        // Robolectric does not launch started activities, so the recorded intent is opened by
        // hand.
        Activity login = Screens.open(next);
        ((EditText) login.findViewById(R.id.ed_mobile)).setText("62345678");
        ((EditText) login.findViewById(R.id.ed_login_pwd)).setText("pass5678");
        login.findViewById(R.id.btn_login).performClick();
        // Sign-in ends by finishing the login screen. Only after that can the main screen intent
        // be read from it.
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

    @After
    public void forgetTheUpdatePrompt() {
        SApplication.hadShowUpdateDialog = false;   // a static the next app start would keep
    }

    /**
     * Returns the first dialog of the given type shown so far in the test, or null if there is
     * none. Because the record is cumulative, a dialog that was shown and later dismissed is still
     * found.
     */
    static Dialog shown(Class<?> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void anOlderBuildIsOfferedTheServersVersionAndDownloadsIt() throws Exception {
        SApplication.VerCode = 0;   // the installed build is older than the server's 1.0.0 (versionCode 1)
        Activity guide = openGuide();
        // The offer appears only after the server's version reply arrives, so the test polls for
        // it instead of checking at once.
        Screens.waitFor(() -> shown(CommonDialog.class) != null);
        Dialog offer = shown(CommonDialog.class);
        assertTrue(Screens.texts(offer.getWindow().getDecorView()).contains(guide.getString(R.string.discover_new_version)));

        // Accepting the offer shows the download dialog right away. That is why its isShowing is
        // asserted before any waiting.
        offer.findViewById(R.id.txt_yes).performClick();
        Dialog download = shown(DownloadDialog.class);
        assertTrue(download.isShowing());
        // The download dialog closing is the only sign the test uses that the package has been
        // written to disk.
        Screens.waitFor(() -> !download.isShowing());
        File apk = new File(UpdateManager.getInstance().getApkAbsolutePath());
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("PK ricepon 1.0.0 release package"));

        // installing asks for the install permission first; granted, the package is checked and,
        // not signed like this app, refused
        assertEquals(Manifest.permission.REQUEST_INSTALL_PACKAGES, shadowOf(guide).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer permission requests, so the activity's result callback is
        // called directly with a grant.
        guide.onRequestPermissionsResult(12345, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(guide.getString(R.string.down_fault), ShadowToast.getTextOfLatestToast());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(guide).getNextStartedActivity().getAction());
        // The previous line removed the permission request intent from the queue. The queue is now
        // empty, which shows that nothing else was started.
        assertEquals(null, shadowOf(guide).getNextStartedActivity());   // no installer is opened
    }
}
