/*
 * Robolectric tests that add food to the cart from a restaurant's menu page opened through
 * HomeSession. foodCardsAddToTheCart opens a food's card dialog from its picture, adds two foods
 * while paging between them, and checks the page's count and total. It then checks the cart list
 * and the lines of the takeaway order. twoColumnMenuStepsOverThePicture checks that the minus
 * button and the count appear inside a picture's bounds and hide again when the count returns to
 * zero. pictureOf finds a food's picture in one row by searching the view tree, and it uses count
 * to skip containers that hold several rows. The tall screen qualifier lets enough of the menu be
 * laid out to find these rows.
 */
package com.mitador.ricepon.mvp.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.home.ui.widget.dialog.ChooseMealsDialog;
import com.mitador.ricepon.mvp.takefood.ui.activity.ComfirmTakeawayOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * A 1400dp tall screen is set on each test so the menu rows used here are created by the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseMealFragmentTest {

    /** A food's picture opens its card (ChooseMealsDialog); two foods added from it, paging to the next; the cart lists both at the total, and billing takes them to the order. */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void foodCardsAddToTheCart() {
        // Restaurant "1" is opened by name, and the test waits for the menu text before searching
        // for the picture.
        Activity page = HomeSession.restaurantPage("1", "Golden Rice Kitchen (Central)");
        Screens.waitFor(() -> Screens.texts(page.getWindow().getDecorView()).contains("Char siu with rice"));
        // The picture is the card's entry point. Clicking the row's text would not open
        // ChooseMealsDialog.
        View picture = pictureOf(page.getWindow().getDecorView(), "Char siu with rice");
        picture.performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseMealsDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("Char siu with rice", text(card, R.id.textView_details));
        assertEquals("Honey-glazed barbecue pork", text(card, R.id.textView_sallow));
        card.findViewById(R.id.plussign).performClick();
        TextView count = page.findViewById(R.id.total_tv);
        TextView amount = page.findViewById(R.id.total_amount_tv);
        // The total is shown as a float's text, so 58 appears as "58.0". Both fields are polled
        // together because they update after the click.
        Screens.waitFor(() -> "1".equals(count.getText().toString()) && "58.0".equals(amount.getText().toString()));
        ViewPager pager = card.findViewById(R.id.viewPager);
        // Paging the card's ViewPager forward brings up the next food, and the plus button then
        // acts on that food.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        assertEquals("Soy sauce chicken with rice", text(card, R.id.textView_details));
        card.findViewById(R.id.plussign).performClick();
        // 58 + 55
        Screens.waitFor(() -> "2".equals(count.getText().toString()) && "113.0".equals(amount.getText().toString()));
        // The card is closed before the cart bar is tapped, so the click reaches the page and not
        // the dialog.
        card.findViewById(R.id.iv_close).performClick();
        page.findViewById(R.id.bottom_left_layout).performClick();
        Screens.waitFor(() -> page.findViewById(R.id.selected_food_list) != null);
        List<String> cart = Screens.texts(page.findViewById(R.id.selected_food_list));
        assertTrue(cart.toString(), cart.contains("Char siu with rice") && cart.contains("Soy sauce chicken with rice"));
        // billing takes the cart to the takeaway order
        page.findViewById(R.id.go_billing).performClick();
        // Billing may start the order screen later, so the test peeks at the queue without
        // consuming it and leaves the intent for Screens.next.
        Screens.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Activity order = Screens.next(page);
        assertTrue(order instanceof ComfirmTakeawayOrderActivity);
        Screens.waitFor(() -> Screens.texts(order.getWindow().getDecorView()).contains("Soy sauce chicken with rice"));
        List<String> lines = Screens.texts(order.getWindow().getDecorView());
        // The six entries from the first food onward cover name, quantity and price for each food,
        // in the order they were added.
        assertEquals(Arrays.asList("Char siu with rice", "x1", "$58", "Soy sauce chicken with rice", "x1", "$55"),
                lines.subList(lines.indexOf("Char siu with rice"), lines.indexOf("Char siu with rice") + 6));
    }

    /** A two-column menu (seed: Lantern Tea Room): a food added by its picture shows its minus and count over its picture; taken off, both hide. */
    @Test
    @Config(qualifiers = "w411dp-h1400dp")
    public void twoColumnMenuStepsOverThePicture() {
        Activity page = HomeSession.restaurantPage("4", "Lantern Tea Room (Causeway Bay)");
        View menu = page.getWindow().getDecorView();
        Screens.waitFor(() -> pictureOf(menu, "Har gow") != null);
        pictureOf(menu, "Har gow").performClick();   // a plain food's picture adds it
        Screens.waitFor(() -> Screens.texts(step(menu, R.id.txtnum)).contains("1"));
        // The picture's on-screen rectangle must contain each stepper view's rectangle. Being
        // merely visible somewhere on the page would not pass.
        android.graphics.Rect picture = new android.graphics.Rect();
        pictureOf(menu, "Har gow").getGlobalVisibleRect(picture);
        for (int id : new int[] {R.id.txtsub, R.id.txtnum}) {
            android.graphics.Rect shown = new android.graphics.Rect();
            assertTrue(step(menu, id).isShown() && step(menu, id).getGlobalVisibleRect(shown) && picture.contains(shown));
        }
        step(menu, R.id.reduceClick).performClick();
        // Removing the only unit hides the count. The minus button is expected to be hidden as
        // well.
        Screens.waitFor(() -> step(menu, R.id.txtnum).getVisibility() == View.GONE);
        assertEquals(View.GONE, step(menu, R.id.txtsub).getVisibility());
    }

    /** The view of Har gow's stepper (over its picture). */
    private static View step(View menu, int id) {
        // The stepper views are looked up under the picture's parent, so a stepper from another
        // row cannot match.
        return ((View) pictureOf(menu, "Har gow").getParent()).findViewById(id);
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The food picture on the menu row that names the food. */
    static View pictureOf(View v, String food) {
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            View picture = g.findViewById(R.id.imagemeal);
            // Requiring exactly one picture under g stops the search at a single row. For example,
            // the list holds the food's text but many imagemeal views, so the search goes down
            // into its children until it reaches the row with one picture.
            if (picture != null && Screens.texts(g).contains(food) && count(g) == 1) {
                return picture;
            }
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = pictureOf(g.getChildAt(i), food);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Counts the imagemeal views in v's subtree, v included. A leaf that is not a picture gives 0.
     */
    private static int count(View v) {
        int n = v.getId() == R.id.imagemeal ? 1 : 0;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                n += count(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return n;
    }
}
