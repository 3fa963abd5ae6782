/*
 * Checks that the server's per-member menu setting decides which bottom functions the main screen
 * shows. The test reaches into the stub server's Store by reflection and adds a memberSettings row
 * for member 1001, with Home_Bottom_Function set to "1,6". It then opens MainActivity past the
 * guide, taps the "More" tab, and checks that the Module6 fragment becomes visible with its title
 * and a hidden left control.
 */
package com.joe.ricepon.function.outhermodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.SignedInMember;
import com.joe.ricepon.StubServerApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import stubserver.Store;

/** Function 6 of the bottom menu, shown when the server's menu setting for the member lists it. */
@RunWith(RobolectricTestRunner.class)
public class Module6Test {

    /**
     * The row must be stored before sign-in and before MainActivity opens, or the bottom bar would
     * be built from the defaults.
     */
    @Test
    public void aMenuListingFunction6ShowsItsPageUnderItsTitle() {
        // the member's own value of the setting at the server (a member's settings replace the defaults)
        Store store = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(StubServerApplication.class, "server"), "store");
        // The JSON fields match a memberSettings record: the member, the section "API", the
        // setting name and its character value.
        JsonObject menu = new JsonObject();
        menu.addProperty("memberId", 1001);
        menu.addProperty("settingSection", "API");
        menu.addProperty("settingName", "Home_Bottom_Function");
        // "1,6" gives exactly two tabs, which the bar shows as "Cards" and "More".
        menu.addProperty("valueChar", "1,6");
        store.insert("memberSettings", menu);
        SignedInMember.chan();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The guide extra is the same one NearbyScreens.main passes, so the main screen opens
        // straight to its tabs.
        intent.putExtra("down_flatbed_guide_image_event", true);
        MainActivity main = (MainActivity) Screens.open(intent);
        LinearLayout bottom = main.findViewById(R.id.ll_bottom);
        // The bar is filled after the settings load, so the test waits until "More" appears.
        Screens.waitFor(() -> Screens.texts(bottom).contains("More"));
        assertEquals(Arrays.asList("Cards", "More"), Screens.texts(bottom));
        // Each child is checked by its texts rather than by index, so the tap lands on "More"
        // wherever it sits.
        for (int i = 0; i < bottom.getChildCount(); i++) {
            if (Screens.texts(bottom.getChildAt(i)).contains("More")) {
                bottom.getChildAt(i).performClick();
            }
        }
        // Being added is not enough; the fragment must also be visible before its view is read.
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("Module6") != null
                && main.getSupportFragmentManager().findFragmentByTag("Module6").isVisible());
        View page = main.getSupportFragmentManager().findFragmentByTag("Module6").getView();
        assertEquals("More", ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        // INVISIBLE keeps the title layout in place while hiding the left control, as on a
        // top-level tab.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.title_left).getVisibility());
        assertTrue(page.isShown());
    }
}
