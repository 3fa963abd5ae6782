/*
 * Checks the main screen's nearby restaurant list fragment on two tabs. On one tab, a pull-down
 * refresh loads every restaurant at zero distance and a tapped row starts the restaurant screen.
 * On the other, the title bar opens the member's tickets, and picking a district in the location
 * dialog reorders the list by distance from that district. pickDistrict drives the dialog: tapping
 * the title opens it, then a region and a district are tapped in its two lists.
 */
package com.joe.ricepon.function.nearby;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ListView;

import com.joe.ricepon.MainActivity;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;
import com.joe.ricepon.function.dialog.NearbySelectLocationDialog;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.my.ui.activity.MyQueueingWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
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
        // The list loads only after the pull-down, so the test waits for four adapter items and at
        // least one laid-out row before reading rows.
        Screens.waitFor(() -> list.getAdapter().getCount() == 4 && list.getChildCount() > 0);
        // no location chosen: the app asks at 0,0 and the server gives no distance
        assertEquals(List.of("Golden Rice Kitchen (Central)|0m|(0)|Per person: |80|Roast goose",
                "Golden Rice Kitchen (Mong Kok)|0m|(0)|Per person: |75|Char siu",
                "Harbour Noodle House (Tsim Sha Tsui)|0m|(0)|Per person: |60|Shrimp wonton noodles",
                "Lantern Tea Room (Causeway Bay)|0m|(0)|Per person: |120|Har gow"), NearbyScreens.rows(list));

        // Passes the laid-out view at position 1, the second row; the started intent is only
        // peeked, not removed, and names restaurant 2.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent opened = shadowOf(main).peekNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("id"));
    }

    /** The queue tab's title bar: "My tickets" opens the member's tickets; each district picked from the title lists the restaurants nearest it first. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titleBarOpensMyTicketsAndAPickedDistrictListsByDistanceFromIt() throws Exception {
        // The read-storage permission is granted before the main screen is opened, here on its
        // second tab.
        shadowOf(FunctionScreens.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = NearbyScreens.main("2,5", 1);
        NearbyRestaurantListIndex nearby = NearbyScreens.fragment(main, "NearbyRestaurantListIndex");
        FunctionScreens.click(nearby.getView().findViewById(R.id.title_left));
        // getNextStartedActivity removes this intent, so it cannot be mistaken for a later screen.
        assertEquals(MyQueueingWebActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        ListView list = nearby.getView().findViewById(R.id.list);
        pickDistrict(nearby, 1, 0); // Kowloon, Yau Tsim Mong
        Screens.waitFor(() -> list.getAdapter().getCount() == 3 && NearbyScreens.rows(list).get(0).startsWith("Golden Rice Kitchen (Mong Kok)"));
        // The title text switches to the picked district's name.
        assertEquals("油尖旺區", nearby.getTitle_txt().getText().toString());
        assertEquals(List.of("Golden Rice Kitchen (Mong Kok)|925m|88 Nathan Road, Mong Kok|1 waiting|Call",
                "Golden Rice Kitchen (Central)|3.4km|12 Queen's Road Central, Central|1 waiting|Call",
                "Lantern Tea Room (Causeway Bay)|3.8km|20 Hennessy Road, Causeway Bay|0 waiting|Call"), NearbyScreens.rows(list));
        pickDistrict(nearby, 0, 2); // Hong Kong Island, Eastern
        // Both district lists have three rows, so only the new top row shows that the reloaded
        // list has arrived.
        Screens.waitFor(() -> list.getAdapter().getCount() == 3 && NearbyScreens.rows(list).get(0).startsWith("Lantern Tea Room"));
        assertEquals("東區", nearby.getTitle_txt().getText().toString());
        assertEquals(List.of("Lantern Tea Room (Causeway Bay)|4.2km|20 Hennessy Road, Causeway Bay|0 waiting|Call",
                "Golden Rice Kitchen (Central)|6.7km|12 Queen's Road Central, Central|1 waiting|Call",
                "Golden Rice Kitchen (Mong Kok)|6.8km|88 Nathan Road, Mong Kok|1 waiting|Call"), NearbyScreens.rows(list));
        // Writes a PNG of the whole window under target; the native graphics mode set on this test
        // renders real pixels for it.
        Screens.png(main.getWindow().getDecorView(), new File("target/nearby-district.png"));
    }

    private static void pickDistrict(NearbyRestaurantListIndex nearby, int region, int district) {
        FunctionScreens.click(nearby.getTitle_txt());
        // The dialog opened by the title tap; its A list is tapped for the region first, then its
        // B list for the district.
        NearbySelectLocationDialog dialog = NearbyRestaurantListIndex.getSelectLocation(nearby);
        ((ListView) dialog.findViewById(R.id.A_listView)).performItemClick(null, region, 0);
        ((ListView) dialog.findViewById(R.id.B_listView)).performItemClick(null, district, 0);
    }
}
