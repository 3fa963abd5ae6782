/*
 * Tests the personal data screen against the server. Name and email are each edited in
 * PersonalDataModifyActivity, which PersonalDataActivity starts for a result. openForResult drives
 * that screen and hands its result back, and stored() signs in again to read what the server now
 * holds. The head photo test picks an 800 x 600 album image, checks that ClipActivity shows it
 * square, then waits until the server stores a .jpg head image and the screen shows it red. A last
 * test checks that a malformed email is refused.
 */
package com.joe.ricepon.function.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.clip.ClipActivity;
import com.joe.ricepon.function.FunctionScreens;
import com.mitador.ricepon.mvp.my.MyScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {

    /** The member as the server now has it (a fresh sign-in's memberInfo). */
    private static JsonObject stored() {
        // Each call signs in afresh, so each read reflects the server at that moment. waitFor
        // relies on this when it polls.
        return MyScreens.post("ricepon-member/api/public/login", "phone=91234567&password=abc12345&countryId=1")
                .getAsJsonObject("data").getAsJsonObject("memberInfo");
    }

    /** Opens the screen that the given one started for a result and hands its result back. */
    private static Activity openForResult(Activity from, java.util.function.Consumer<Activity> use) {
        // Peeking keeps the request intent for receiveResult below without removing it from the
        // shadow.
        Intent request = shadowOf(from).peekNextStartedActivityForResult().intent;
        Activity screen = Screens.next(from);
        use.accept(screen);
        Screens.waitFor(screen::isFinishing);
        ShadowActivity s = shadowOf(screen);
        // The child's own result code and intent are delivered to the starter, as the system would
        // deliver them on finish.
        shadowOf(from).receiveResult(request, s.getResultCode(), s.getResultIntent());
        return screen;
    }

    @Test
    public void theNameChangesOnTheScreenAndOnTheServer() {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Activity personal = Screens.open(FunctionScreens.intent(PersonalDataActivity.class));
        assertTrue(FunctionScreens.shows(personal, "91234567"));
        assertTrue(FunctionScreens.shows(personal, "Profile picture"));
        // The old name comes from the server, so the test holds whatever name the account has.
        String oldName = stored().get("memberName").getAsString();
        assertTrue(FunctionScreens.shows(personal, oldName));

        FunctionScreens.click(personal.findViewById(R.id.name_layout));
        openForResult(personal, modify -> {
            EditText input = modify.findViewById(R.id.input_modify);
            // The editor opens prefilled with the current value.
            assertEquals(oldName, input.getText().toString());
            input.setText("Chan Siu Wai");
            // This title control saves and closes the editor, which lets openForResult continue.
            FunctionScreens.click(modify.findViewById(R.id.fl_title_right_two));
        });
        assertTrue(FunctionScreens.shows(personal, "Chan Siu Wai"));
        assertEquals("Chan Siu Wai", stored().get("memberName").getAsString());

        FunctionScreens.click(personal.findViewById(R.id.email_layout));
        openForResult(personal, modify -> {
            ((EditText) modify.findViewById(R.id.input_modify)).setText("siuwai@example.com");
            FunctionScreens.click(modify.findViewById(R.id.fl_title_right_two));
        });
        assertTrue(FunctionScreens.shows(personal, "siuwai@example.com"));
        assertEquals("siuwai@example.com", stored().get("email").getAsString());
    }

    @Test
    public void aPhotoFromTheAlbumIsClippedSquareAndBecomesTheHead() throws Exception {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Activity personal = Screens.open(FunctionScreens.intent(PersonalDataActivity.class));
        FunctionScreens.click(personal.findViewById(R.id.head));
        PopupWindow pop = shadowOf(FunctionScreens.app()).getLatestPopupWindow();
        FunctionScreens.click(pop.getContentView().findViewById(R.id.albums));
        Intent pick = shadowOf(personal).getNextStartedActivityForResult().intent;

        // the album hands back an 800 x 600 photo
        File photo = new File(personal.getCacheDir(), "album.png");
        // A wide photo gives a crop whose expected side length is known.
        Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returning the file Uri makes PersonalDataActivity start ClipActivity for a result.
        shadowOf(personal).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Activity clip = openForResult(personal, c -> {
            assertTrue(c instanceof ClipActivity);
            Bitmap shown = ((BitmapDrawable) ((ImageView) c.findViewById(R.id.clip_image)).getDrawable()).getBitmap();
            // 600 is the shorter side of the 800 x 600 photo, and the shown bitmap is 600 x 600.
            assertEquals(600, shown.getWidth());
            assertEquals(600, shown.getHeight());
            FunctionScreens.click(c.findViewById(R.id.clip_ok));
        });
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // The upload is asynchronous. headImg may be missing or JSON null until the server stores
        // it.
        Screens.waitFor(() -> stored().has("headImg") && !stored().get("headImg").isJsonNull());
        String head = stored().get("headImg").getAsString();
        assertTrue(head, head.endsWith(".jpg"));
        // the screen shows the photo as the server serves it back
        ImageView shown = personal.findViewById(R.id.head);
        // The test waits until the app's stored headImg matches the server's value and the loaded
        // image is red, showing that the server's copy was fetched and drawn.
        Screens.waitFor(() -> head.equals(com.jess.arms.utils.SPUtils.get(personal, "headImg", "")) && red(shown));
    }

    /** The image view shows a bitmap whose centre is red. */
    private static boolean red(ImageView view) {
        // A placeholder that is not a bitmap counts as not yet loaded.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Ranges rather than exact values let a near-red pixel pass; pure red (255, 0, 0) passes.
        return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
    }

    @Test
    public void aWrongEmailIsRefusedWithItsHint() {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        // modifyType 2 opens the editor in the mode whose check gives the email-format hint.
        Activity modify = Screens.open(FunctionScreens.intent(PersonalDataModifyActivity.class)
                .putExtra("modifyType", 2).putExtra("old_data", ""));
        ((EditText) modify.findViewById(R.id.input_modify)).setText("siuwai.example.com");
        FunctionScreens.click(modify.findViewById(R.id.fl_title_right_two));
        assertEquals(modify.getString(R.string.input_Email_format_error), FunctionScreens.lastToast());
        // After the refusal the editor stays open for a correction.
        assertFalse(modify.isFinishing());
    }
}
