/*
 * Opens MemberCardActivity with a card built by hand, passed in the "memberCard" extra, and waits
 * for the fragment's RecyclerView to list the brand's two restaurants. The restaurants are sorted
 * against the member's default address. The test checks their order, that exactly one is out of
 * delivery range, and the minimum order and distances shown. It then checks that tapping the first
 * row opens its menu. NATIVE graphics mode lets the window be drawn, and the drawing is saved to a
 * PNG that the test itself does not inspect.
 */
package com.mitador.ricepon.mvp.takefood.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.SignedInMember;
import com.joe.ricepon.function.membercard.MemberCardActivity;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The takeaway tab of a card: the brand's restaurants that deliver to the member's address. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakeawayRestaurantListFragmentTest {

    @Test
    public void theBrandsRestaurantsAreListedForTheDefaultAddressAndOneOpensItsTakeawayMenu() throws Exception {
        SignedInMember.chan();
        BrandInfo.WalletBean card = new BrandInfo.WalletBean();
        card.setBrandId("1");
        card.setBrandName("Golden Rice Kitchen");
        card.setPoints(120);
        card.setBottomFunction("1,2,5");
        card.setDefaultFunction("5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberCardActivity.class);
        intent.putExtra("memberCard", card);
        Activity page = Screens.open(intent);

        // If the wait times out, the assertion is thrown again with what the list held (missing
        // list, missing adapter, or the item count, child count, visibility and texts) and the
        // latest toast, to show why it never filled.
        try {
        Screens.waitFor(() -> {
            RecyclerView list = page.findViewById(R.id.rv_refresh);
            // The wait ends only with two items, one showing the out-of-range text and one showing
            // a price, so both the range check and the prices have arrived before the assertions
            // run.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                    && Screens.texts(list).contains(page.getString(R.string.delivery_is_out_of_range))
                    && Screens.texts(list).stream().anyMatch(t -> t.contains("HK$"));
        });
        } catch (AssertionError e) {
            RecyclerView l = page.findViewById(R.id.rv_refresh);
            throw new AssertionError((l == null ? "no list" : l.getAdapter() == null ? "no adapter" : l.getAdapter().getItemCount() + " " + l.getChildCount() + " " + l.isShown() + Screens.texts(l))
                    + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        RecyclerView list = page.findViewById(R.id.rv_refresh);
        List<String> shown = Screens.texts(list);
        // Nearest first: Central delivers to the member's default address, Mong Kok is out of range.
        assertTrue(shown.toString(), shown.indexOf("Golden Rice Kitchen (Central)") >= 0
                && shown.indexOf("Golden Rice Kitchen (Central)") < shown.indexOf("Golden Rice Kitchen (Mong Kok)"));
        // Exactly one of the two restaurants may be out of range; the other must be the one that
        // shows its minimum order.
        assertEquals(1, shown.stream().filter(t -> t.equals(page.getString(R.string.delivery_is_out_of_range))).count());
        // Central's minimum order (seed: $50), and each restaurant's distance from the address (106 m, 4.23 km)
        assertTrue(shown.toString(), shown.contains(page.getString(R.string.takeaway_minimum_consumption) + ": HK$50")
                && shown.contains("106.0m") && shown.contains("4.23km"));
        // The file is written under target and overwritten on each run.
        Screens.png(page.getWindow().getDecorView(), new java.io.File("target/takeaway-restaurants.png"));

        // The first child is the nearest restaurant, Central, so the menu it opens must carry id
        // "1".
        list.getChildAt(0).findViewById(R.id.ll_container).performClick();
        Intent menu = shadowOf(page).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("1", menu.getStringExtra("id"));
    }
}
