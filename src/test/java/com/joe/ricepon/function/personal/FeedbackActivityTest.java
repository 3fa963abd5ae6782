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
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.mitador.ricepon.mvp.my.ui.widget.MyEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @After
    public void forgetGlideTag() {
        FunctionScreens.forgetGlideTag();
    }

    /** The intent a page's feedback link sends (no brand). */
    private static Intent feedback() {
        return FunctionScreens.intent(FeedbackActivity.class).putExtra("fromType", 0).putExtra("brandId", "");
    }

    @Test
    public void feedbackWithALabelAndAnAlbumImageIsSent() throws Exception {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Activity screen = Screens.open(feedback());
        ViewGroup labels = screen.findViewById(R.id.flow_label);
        Screens.waitFor(() -> labels.getChildCount() == 3);
        assertTrue(FunctionScreens.shows(screen, screen.getString(R.string.upload_image2) + 3 + screen.getString(R.string.upload_image3)));
        assertEquals(java.util.Arrays.asList("Food", "Service", "App"), Screens.texts(labels));

        FunctionScreens.click(labels.getChildAt(1));
        MyEditText text = screen.findViewById(R.id.cetfeeback);
        assertEquals("Service", text.getEditText().getText().toString());
        text.getEditText().append(": the waiter was very kind");

        // the image cell opens the choice of camera or album; the album hands back a photo
        GridView images = screen.findViewById(R.id.imgGridView);
        Screens.waitFor(() -> images.getChildCount() == 1);
        images.performItemClick(images.getChildAt(0), 0, 0);
        PopupWindow pop = shadowOf(FunctionScreens.app()).getLatestPopupWindow();
        FunctionScreens.click(pop.getContentView().findViewById(R.id.albums));
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = new File(screen.getCacheDir(), "table.png");
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(2, images.getAdapter().getCount());

        FunctionScreens.click(screen.findViewById(R.id.submit_btn));
        Screens.waitFor(screen::isFinishing);
        assertEquals(108, shadowOf(screen).getResultCode());
        assertEquals(screen.getString(R.string.submit_suggestion_success), FunctionScreens.lastToast());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Activity screen = Screens.open(feedback());
        FunctionScreens.click(screen.findViewById(R.id.submit_btn));
        assertEquals(screen.getString(R.string.please_input_suggestion), FunctionScreens.lastToast());
        assertFalse(screen.isFinishing());
    }
}
