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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {


    /** The intent a page's feedback link sends (no brand). */
    private static Intent feedback() {
        return FunctionScreens.intent(FeedbackActivity.class).putExtra("fromType", 0).putExtra("brandId", "");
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
