package com.joe.ricepon.function.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.mitador.ricepon.mvp.my.MyScreens;
import com.mitador.ricepon.mvp.my.ui.widget.MyEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {


    /** The intent a page's feedback link sends (no brand). */
    private static Intent feedback() {
        // This is used only by emptyFeedbackIsRefused, which opens the form without going through
        // the web page.
        return FunctionScreens.intent(FeedbackActivity.class).putExtra("fromType", 0).putExtra("brandId", "");
    }

    /** Taps the grid's cell, chooses the album in the pop-up, and the album hands back a photo. */
    private static void addAlbumImage(Activity screen, GridView images, int cell, int color) throws Exception {
        // The grid's last cell adds an image, so the cell to tap equals the number of images
        // already added: 0 for the first, 1 for the second.
        images.performItemClick(images.getChildAt(cell), cell, cell);
        PopupWindow pop = shadowOf(FunctionScreens.app()).getLatestPopupWindow();
        FunctionScreens.click(pop.getContentView().findViewById(R.id.albums));
        // This takes the pick request off the shadow, so each call sees only its own request.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Naming the file by cell keeps the second photo from overwriting the first.
        File photo = new File(screen.getCacheDir(), "table" + cell + ".png");
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file Uri stands in for what an album app returns for the request.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // After a photo is added there are cell + 1 images plus the add cell. For example, cell 0
        // waits for 2 children.
        Screens.waitFor(() -> images.getChildCount() == cell + 2);
    }

    /** The member centre's Feedback opens the server's feedback page; its link opens the form (no brand). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackWithALabelAndTwoAlbumImagesReachesTheServer() throws Exception {
        MyScreens.signIn("91234567", "abc12345");
        MyScreens.memberCentre().findViewById(R.id.tv_feedback).performClick();
        Activity page = MyScreens.nextWebScreen("shop/feedback");
        WebView web = MyScreens.webView(page.getWindow().getDecorView());
        String url = MyScreens.loadedUrl(web);
        // The group captures the single-quoted link text up to its closing quote.
        Matcher link = Pattern.compile("'(ricepon://activity_page[^']+)'").matcher(MyScreens.get(url));
        assertTrue(link.find());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1));   // the page's brand is empty
        Activity screen = MyScreens.next();
        assertEquals(FeedbackActivity.class, screen.getClass());
        ViewGroup labels = screen.findViewById(R.id.flow_label);
        Screens.waitFor(() -> labels.getChildCount() == 3);
        assertEquals(java.util.Arrays.asList("Food", "Service", "App"), Screens.texts(labels));
        // The hint text is two strings joined around the number 3.
        assertTrue(FunctionScreens.shows(screen, screen.getString(R.string.upload_image2) + 3 + screen.getString(R.string.upload_image3)));

        // Tapping the second label, "Service", writes its text into the input box, as the next
        // assertion shows.
        FunctionScreens.click(labels.getChildAt(1));
        MyEditText text = screen.findViewById(R.id.cetfeeback);
        assertEquals("Service", text.getEditText().getText().toString());
        text.getEditText().append(": the waiter was very kind");

        GridView images = screen.findViewById(R.id.imgGridView);
        // The grid first holds only its add cell; the helper needs it laid out before tapping.
        Screens.waitFor(() -> images.getChildCount() == 1);
        addAlbumImage(screen, images, 0, Color.BLUE);
        addAlbumImage(screen, images, 1, Color.GREEN);

        assertEquals("Submit", ((TextView) screen.findViewById(R.id.submit_btn)).getText().toString());
        // This saves a picture of the filled form to target/feedback-form.png.
        Screens.png(screen.getWindow().getDecorView(), new File("target/feedback-form.png"));
        FunctionScreens.click(screen.findViewById(R.id.submit_btn));
        // Submitting finishes the screen once the server accepts, so the result code is read only
        // after finishing.
        Screens.waitFor(screen::isFinishing);
        assertEquals(108, shadowOf(screen).getResultCode());
        assertEquals(screen.getString(R.string.submit_suggestion_success), FunctionScreens.lastToast());

        // brandId=0 is the brand the stored feedback is filed under, since the form was opened
        // from a page without a brand.
        JsonObject stored = MyScreens.post("member-web/api/system/findFeedback", "memberId=1001&brandId=0&pageIndex=1&pageSize=10")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("Service: the waiter was very kind", stored.get("content").getAsString());
        String[] sent = stored.get("images").getAsString().split(",");
        assertEquals(2, sent.length);
        // The album supplied PNG files, yet both stored names end in .jpg.
        assertTrue(sent[0], sent[0].endsWith(".jpg") && sent[1].endsWith(".jpg"));
        // Fetching the page URL again shows the new feedback in the page's own list.
        assertTrue(MyScreens.get(url).contains("Service: the waiter was very kind"));   // the page lists it
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Activity screen = Screens.open(feedback());
        FunctionScreens.click(screen.findViewById(R.id.submit_btn));
        assertEquals(screen.getString(R.string.please_input_suggestion), FunctionScreens.lastToast());
        // A refused form stays open.
        assertFalse(screen.isFinishing());
    }
}
