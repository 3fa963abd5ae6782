/*
 * Signs seed member 91234567 in, then opens the menu page of two restaurants in turn. For each
 * page it waits until the notice line shows the expected notice and taps it. It then checks that a
 * NoticeDialog shows that notice and that its close button dismisses it. Each row of restaurants
 * holds an id, a name and the notice text expected for that restaurant.
 */
package com.joe.ricepon.function.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest {

    /** The notices of a restaurant's takeaway menu, from the menu's notice line, for two restaurants. */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void theMenusNoticeLineOpensItsNotices() {
        FunctionScreens.launchSignedIn("91234567", "abc12345");
        Application app = FunctionScreens.app();
        // Each row holds the id, the name and the notice.
        String[][] restaurants = {{"1", "Golden Rice Kitchen (Central)", "Roast goose is limited each day."},
                {"3", "Harbour Noodle House (Tsim Sha Tsui)", "All noodles are made in the shop."}};
        for (String[] r : restaurants) {
            // Started from the application context, so the intent is recorded on the application's
            // shadow and opened from there.
            RestaurantActivity.startRestaurantActivityFromOther(app, 1, r[0], r[1], 0, false);
            Activity page = Screens.open(shadowOf(app).getNextStartedActivity());
            TextView line = page.findViewById(R.id.carousel_tv);
            // The line is filled only after the page opens, so the test waits until it is both
            // visible and holds the notice.
            Screens.waitFor(() -> line.isShown() && line.getText().toString().contains(r[2]));

            FunctionScreens.click(line);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof NoticeDialog && dialog.isShowing());
            // The single notice is shown followed by a line break.
            assertEquals(r[2] + "\n", ((TextView) dialog.findViewById(R.id.notice)).getText().toString());
            FunctionScreens.click(dialog.findViewById(R.id.close_btn));
            assertTrue(!dialog.isShowing());
        }
    }
}
