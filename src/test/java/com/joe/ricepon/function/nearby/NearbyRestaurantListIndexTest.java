package com.joe.ricepon.function.nearby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NearbyRestaurantListIndexTest {

    /** The nearby tab, pulled down: every open restaurant of the server with its feature, price and distance; a row asks for its restaurant. */
    @Test
    public void nearbyTabListsTheRestaurantsAndOpensOne() {
        MainActivity main = NearbyScreens.main("2,5", 0);
        NearbyRestaurantListIndex nearby = NearbyScreens.fragment(main, "NearbyRestaurantListIndex");
        NearbyScreens.pullDown(nearby.getView().findViewById(R.id.gif_smart_refresh));
        ListView list = nearby.getView().findViewById(R.id.list);
        Screens.waitFor(() -> list.getAdapter().getCount() == 4 && list.getChildCount() > 0);
        // no location chosen: the app asks at 0,0 and the server gives no distance
        assertEquals(List.of("Golden Rice Kitchen (Central)|0m|(0)|Per person: |80|Roast goose",
                "Golden Rice Kitchen (Mong Kok)|0m|(0)|Per person: |75|Char siu",
                "Harbour Noodle House (Tsim Sha Tsui)|0m|(0)|Per person: |60|Shrimp wonton noodles",
                "Lantern Tea Room (Causeway Bay)|0m|(0)|Per person: |120|Har gow"), NearbyScreens.rows(list));

        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent opened = shadowOf(main).peekNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("id"));
    }
}
