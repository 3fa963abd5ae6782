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
        // The manifest's launcher must be WelcomeActivity, which the next assertion checks.
        Activity welcome = Screens.launch();
        assertTrue(welcome instanceof WelcomeActivity);
        // The dialog appears only after the server answers, so the test waits instead of checking
        // at once.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog clause = ShadowDialog.getLatestDialog();
        // Matches a visible text exactly; the text comes from the server's answer, not from a
        // layout.
        assertTrue(Screens.texts(clause.getWindow().getDecorView()).contains("Privacy Policy"));
    }

    @Test
    public void agreeingToTheClauseHandsOnToTheGuide() {
        Activity welcome = Screens.launch();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog clause = ShadowDialog.getLatestDialog();
        // Ticks the clause box before pressing agree, in the order a user would.
        clause.findViewById(R.id.check_clause).performClick();
        clause.findViewById(R.id.agree_btn).performClick();
        // The guide is started after a server round trip, so the test waits for a started intent
        // before opening it.
        Screens.waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        Activity guide = Screens.next(welcome);
        assertTrue(guide instanceof GuideVideoActivity);
        // The guide must have drawn its own text, not only have been started.
        assertTrue(Screens.texts(guide.getWindow().getDecorView()).contains("Scan to order"));
    }

    /** The flatbed start images: a download worker saves each queued photo in the folder the welcome screen shows its images from. */
    @Test
    public void aQueuedStartImageIsSavedWhereTheWelcomeScreenReadsIt() throws Exception {
        Activity welcome = Screens.launch();
        // The server and its store are reached by reflection on the fields named "server" and
        // "store".
        stubserver.StubServer server = org.robolectric.util.ReflectionHelpers.getStaticField(StubServerApplication.class, "server");
        stubserver.Store store = org.robolectric.util.ReflectionHelpers.getField(server, "store");
        byte[] photo = "start image 1".getBytes(java.nio.charset.StandardCharsets.UTF_8);
        // Locked on the store because the server's threads may read it while the photo is added.
        synchronized (store) {
            // The photo is stored Base64-encoded under its path in "uploads"; the assertion below
            // compares the decoded bytes.
            store.obj("uploads").addProperty("/upload/guide/start1.png", java.util.Base64.getEncoder().encodeToString(photo));
        }
        java.util.concurrent.LinkedBlockingDeque<String> queue = new java.util.concurrent.LinkedBlockingDeque<>();
        // The queued URL is the server's base URL plus the same path stored above.
        queue.add(server.baseUrl() + "upload/guide/start1.png");
        com.mitador.ricepon.app.downManage.Status status = new com.mitador.ricepon.app.downManage.Status();
        status.stop();   // the worker ends once the queue is done
        // The worker gets the welcome activity as its context, the queue and the stopped status.
        Thread worker = new Thread(new com.mitador.ricepon.app.downManage.DownPhoto(welcome, queue, status));
        worker.start();
        // Waits at most 30 s; if the worker is still running, the file checks below fail instead
        // of the test hanging.
        worker.join(30_000);
        // The file keeps the last segment of the URL as its name, in the flatbed guide image
        // folder.
        java.io.File saved = new java.io.File(com.joe.ricepon.util.FileUtils.FLATBED_GUIDE_IMAGE_PATH, "start1.png");
        assertTrue(saved.isFile());
        org.junit.Assert.assertArrayEquals(photo, java.nio.file.Files.readAllBytes(saved.toPath()));
        // The welcome screen's folder listing must include the saved file by its absolute path.
        assertTrue(com.jess.arms.utils.DataHelper.getPicturesByPath(com.joe.ricepon.util.FileUtils.FLATBED_GUIDE_IMAGE_PATH).contains(saved.getAbsolutePath()));
    }
}
