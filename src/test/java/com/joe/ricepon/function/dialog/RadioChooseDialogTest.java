/*
 * Checks the sex picker of PersonalDataActivity. It covers which options the dialog offers, that
 * its texts are dark enough to read on white, and that a choice changes the screen's text and
 * reaches the server. storedSex reads the saved value back from a fresh login answer. open taps
 * the sex row and returns the dialog that appears. choose taps a radio button and then confirm,
 * and expects the dialog to close. Native graphics mode lets the dialog be drawn into a PNG.
 */
package com.joe.ricepon.function.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.joe.ricepon.function.personal.PersonalDataActivity;
import com.mitador.ricepon.mvp.my.MyScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RadioChooseDialogTest {

    private static int storedSex() {
        // Logs in again and reads data.memberInfo.sex from the answer, so the value is the
        // server's and not the screen's. The assertions below expect 2 after girl and 1 after boy.
        return MyScreens.post("ricepon-member/api/public/login", "phone=91234567&password=abc12345&countryId=1")
                .getAsJsonObject("data").getAsJsonObject("memberInfo").get("sex").getAsInt();
    }

    private static Dialog open(Activity personal) {
        FunctionScreens.click(personal.findViewById(R.id.sex_layout));
        // The newest dialog is the one the tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void choose(Dialog dialog, int button) {
        FunctionScreens.click(dialog.findViewById(button));
        // The choice is applied on confirm, and the dialog must be closed afterwards.
        FunctionScreens.click(dialog.findViewById(R.id.txt_yes));
        assertTrue(!dialog.isShowing());
    }

    /** A text reads on the dialog's white when it is dark. */
    private static void readable(Dialog dialog, int id) {
        int c = ((TextView) dialog.findViewById(id)).getCurrentTextColor();
        // The channel sum must stay below 384, an average under 128: black (sum 0) passes, while
        // grey 0x808080 (sum 384) fails. The message gives the colour in hex.
        assertTrue(Integer.toHexString(c), Color.red(c) + Color.green(c) + Color.blue(c) < 3 * 128);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSexPickedInTheDialogIsShownAndStored() throws Exception {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Activity personal = Screens.open(FunctionScreens.intent(PersonalDataActivity.class));
        TextView sex = personal.findViewById(R.id.sex_tv);

        Dialog dialog = open(personal);
        // The third option is hidden, so only boy and girl can be picked.
        assertEquals(android.view.View.GONE, dialog.findViewById(R.id.rb_confidentiality).getVisibility());
        for (int id : new int[]{R.id.rb_boy, R.id.rb_girl, R.id.txt_yes}) {
            readable(dialog, id);
        }
        // Draws the dialog into target/gender-dialog.png; this needs the native graphics mode set
        // above.
        Screens.png(dialog.getWindow().getDecorView(), new File("target/gender-dialog.png"));
        choose(dialog, R.id.rb_girl);
        assertEquals(personal.getString(R.string.girl), sex.getText().toString());
        // The save is not waited on by choose, so the test polls the server until the new value
        // shows.
        Screens.waitFor(() -> storedSex() == 2);

        dialog = open(personal);
        // The reopened dialog keeps the earlier pick checked.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_girl)).isChecked());
        choose(dialog, R.id.rb_boy);
        assertEquals(personal.getString(R.string.boy), sex.getText().toString());
        Screens.waitFor(() -> storedSex() == 1);
    }
}
