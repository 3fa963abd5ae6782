/*
 * Drives the chooser between delivery and self pick-up under Robolectric, with a signed-in member,
 * and checks which RestaurantActivity intent it starts for each restaurant id. open builds the
 * intent the chooser reads and starts it with Screens.open. answered waits for the loading dialog
 * of the server call to close before any view is read. waitForStart polls instead when the chooser
 * forwards on its own. Pick-up leads to menuType 3 and takeaway to menuType 1; a restaurant that
 * answers without pick-up skips the choice.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.SignedInMember;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Choosing delivery or self pick-up at a restaurant. */
@RunWith(RobolectricTestRunner.class)
public class TakeOutOrFetchSelfActivityTest {

    private static Activity open(String restaurantId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeOutOrFetchSelfActivity.class);
        intent.putExtra("id", restaurantId);
        intent.putExtra("restaurantName", name);
        intent.putExtra("allowreply", 1);
        return Screens.open(intent);
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so the lambda keeps it in
     * a one-element array and returns it (a lambda can only capture effectively final locals);
     * asking the shadow again afterwards would give null.
     */
    private static Intent waitForStart(Activity a) {
        Intent[] started = new Intent[1];
        Screens.waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        return started[0];
    }

    /** The loading dialog shown while the server is asked has gone. */
    static void answered(Dialog before) {
        // Comparing with before makes a second opening in the same test wait for its own dialog
        // rather than accept the first, already hidden one; with null, any closed dialog ends the
        // wait.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aRestaurantWithPickUpOffersBothAndOpensItsMenuForTheOneChosen() {
        SignedInMember.chan();
        Activity choose = open("1", "Golden Rice Kitchen (Central)");
        answered(null);
        assertEquals(View.VISIBLE, choose.findViewById(R.id.ll_takeaway).getVisibility());
        assertEquals(View.VISIBLE, choose.findViewById(R.id.ll_fetch_self).getVisibility());
        // Unlike a restaurant without pick-up, this one must not start the menu by itself before
        // the member chooses.
        assertNull(shadowOf(choose).getNextStartedActivity());

        // Tapping an option only selects it; the menu is started by the confirm button.
        choose.findViewById(R.id.ll_fetch_self).performClick();
        choose.findViewById(R.id.takeout_fetch_self_confirm).performClick();
        Intent menu = shadowOf(choose).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("1", menu.getStringExtra("id"));
        assertEquals(3, menu.getIntExtra("menuType", 0));
        assertTrue(choose.isFinishing());

        // Remembered so that answered waits for the dialog of the second chooser, not this one.
        Dialog first = ShadowDialog.getLatestDialog();
        Activity again = open("2", "Golden Rice Kitchen (Mong Kok)");
        answered(first);
        // Both options are tapped in turn to show that the last one tapped is the one confirmed.
        again.findViewById(R.id.ll_fetch_self).performClick();
        again.findViewById(R.id.ll_takeaway).performClick();
        again.findViewById(R.id.takeout_fetch_self_confirm).performClick();
        Intent takeaway = shadowOf(again).getNextStartedActivity();
        assertEquals("2", takeaway.getStringExtra("id"));
        assertEquals(1, takeaway.getIntExtra("menuType", 0));
    }

    @Test
    public void aRestaurantWithoutPickUpGoesStraightToItsTakeawayMenu() {
        SignedInMember.chan();
        Activity choose = open("4", "Lantern Tea Room (Causeway Bay)");
        // No choice is offered here, so there is no confirm step to click: the test waits for the
        // menu to be started by the chooser itself.
        Intent menu = waitForStart(choose);
        assertEquals(RestaurantActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("4", menu.getStringExtra("id"));
        assertEquals(1, menu.getIntExtra("menuType", 0));
    }
}
