/*
 * Opens the list of restaurants near one restaurant and checks its four rows, nearest first with
 * their distances. It then checks that a tapped row starts the restaurant screen with that row's
 * id.
 */
package com.joe.ricepon.function.nearby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NearbyNearbyRestaurantListActivityTest {

    /** The restaurants near the Tsim Sha Tsui noodle house, nearest first with their distances; a row opens its restaurant. */
    @Test
    public void listsTheRestaurantsNearOneNearestFirst() {
        NearbyNearbyRestaurantListActivity nearby = NearbyScreens.nearbyOf(3);
        ListView list = nearby.findViewById(R.id.list);
        // Waits for all four adapter items before the row texts are compared.
        Screens.waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals(List.of("Harbour Noodle House (Tsim Sha Tsui)|0m|(0)|Per person: |60|Shrimp wonton noodles",
                "Golden Rice Kitchen (Central)|1.9km|(0)|Per person: |80|Roast goose",
                "Lantern Tea Room (Causeway Bay)|2.4km|(0)|Per person: |120|Har gow",
                "Golden Rice Kitchen (Mong Kok)|2.5km|(0)|Per person: |75|Char siu"), NearbyScreens.rows(list));

        // Position 2 is the third row, Lantern Tea Room, whose restaurant id the started intent
        // carries as the string "4".
        list.performItemClick(null, 2, 0);
        Intent opened = shadowOf(nearby).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("4", opened.getStringExtra("id"));
    }
}
