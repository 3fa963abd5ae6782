/*
 * Checks three restaurant-screen rules end to end in Robolectric. A booking below a restaurant's
 * minimum party size is refused with a toast. A food limited per order raises FoodLimitTipsDialog
 * on the second add, while the cart count and total stay as they were. The favourite control is
 * hidden and inert while nobody is signed in. Each test starts the screens through
 * RestaurantActivity's static starters, then waits on the looper until the expected text, toast or
 * dialog shows.
 */
package com.mitador.ricepon.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.dialog.FoodLimitTipsDialog;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.my.ui.widget.MyAppToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the restaurant screens rest on: booking group sizes and favourites for members only. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {


    /**
     * Starts the details route on the application context and opens the intent it recorded, so the
     * test goes through the starter's own extras. The two zeros are passed straight to the
     * starter.
     */
    private static Activity details(String restaurantId) {
        Application app = RuntimeEnvironment.getApplication();
        RestaurantActivity.startRestaurantActivityFromDetails(app, restaurantId, 0, 0);
        return Screens.open(shadowOf(app).getNextStartedActivity());
    }

    /** Restaurant 4 books groups of two or more: one adult is refused with the restaurant's minimum. */
    @Test
    public void bookingBelowTheRestaurantsMinimumIsRefused() {
        HomeSession.signIn("91234567", "abc12345");
        Activity page = details("4");
        Screens.waitFor(() -> page.findViewById(R.id.reservation_btn).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.reservation_btn).performClick();
        // The reservation click starts the booking screen after further looper work, so the test
        // peeks until an intent is queued before Screens.next consumes it.
        Screens.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Activity book = Screens.next(page);
        book.findViewById(R.id.ll_people_num).performClick();
        PopupWindow people = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming the people picker without changing it keeps the default of one adult, below
        // restaurant 4's minimum of two.
        people.getContentView().findViewById(R.id.btn_confirm).performClick();
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("At least 2 people", ShadowToast.getTextOfLatestToast());
    }

    /** Roast goose is limited to one an order: a second one is refused with the limit notice and the cart keeps one. */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void foodLimitRefusesASecondPortion() {
        // The tall w411dp-h1400dp screen set on this test gives the menu list room to lay out the
        // goose row. RestaurantActivityTest.add only finds add buttons among views that are laid
        // out.
        Activity page = HomeSession.restaurantPage("1", "Golden Rice Kitchen (Central)");
        Screens.waitFor(() -> Screens.texts(page.getWindow().getDecorView()).contains("Roast goose with rice"));
        RestaurantActivityTest.add(page, "Roast goose with rice");
        TextView count = page.findViewById(R.id.total_tv);
        // Waiting for the count to read 1 before the second add confirms the first add was
        // applied, so the dialog can only come from the per-order limit.
        Screens.waitFor(() -> "1".equals(count.getText().toString()));
        RestaurantActivityTest.add(page, "Roast goose with rice");
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof FoodLimitTipsDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", count.getText().toString());
        // 78.0 is one portion's price; a second accepted portion would have made it 156.0.
        assertEquals("78.0", ((TextView) page.findViewById(R.id.total_amount_tv)).getText().toString());
    }

    /** Without a member the favourite button is hidden, and a tap on its place does nothing. */
    @Test
    public void favouritesAreNotOfferedWhileSignedOut() {
        Activity page = details("1");
        Screens.waitFor(() -> Screens.texts(page.getWindow().getDecorView()).contains("12 Queen's Road Central, Central"));
        assertEquals(View.GONE, ((MyAppToolbar) page.findViewById(R.id.title_bar_restaurant)).getIvRightImgTwo().getVisibility());
        page.findViewById(R.id.fl_title_right_two).performClick();
        // The wait lets any work queued by the click run before the checks that nothing was
        // started and no toast appeared.
        Screens.waitFor(() -> true);
        assertNull(shadowOf(page).getNextStartedActivity());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
