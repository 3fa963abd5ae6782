/*
 * Checks RestaurantMapActivity reached three ways: the nearby list's map button, a hand-built
 * rlist extra, and a ticket page's address. Every test runs with the PlayServicesPresent shadow.
 * MapScreens.map waits until the map has markers, and tapCentre taps just above the map's centre,
 * where the marker at the camera target stands. The bottom_layout panel then shows that
 * restaurant: a tap on the panel starts RestaurantActivity with its id, and the route row starts
 * the map app. Coordinates are compared as Java prints doubles, so 22.2960 reads 22.296.
 */
package com.joe.ricepon.function.google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.entity.RestaurantInfo;
import com.joe.ricepon.function.FunctionScreens;
import com.joe.ricepon.function.nearby.NearbyNearbyRestaurantListActivity;
import com.joe.ricepon.function.nearby.NearbyScreens;
import com.joe.ricepon.function.nearby.TicketsDetails;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.mitador.ricepon.mvp.takefood.ui.activity.PlayServicesPresent;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class)
public class RestaurantMapActivityTest {

    /** The map of the restaurants near one (its list's map button): a marker for each; the tapped one's panel opens the restaurant. */
    @Test
    public void nearbyListsMapMarksEachRestaurant() {
        NearbyNearbyRestaurantListActivity nearby = NearbyScreens.nearbyOf(3);
        ListView list = nearby.findViewById(R.id.list);
        // The list fills after the screen opens, so the test waits for its four rows before
        // opening the map.
        Screens.waitFor(() -> list.getAdapter().getCount() == 4);
        FunctionScreens.click(nearby.findViewById(R.id.top_right_linear));
        // Screens.next gives the screen that the map button started.
        Activity map = Screens.next(nearby);
        GoogleMap google = MapScreens.map(map);
        List<String> marks = new ArrayList<>();
        for (Marker m : google.getMarkers()) {
            // Title and position are packed into one string per marker, so the whole map is
            // checked with a single equals, in the map's marker order.
            marks.add(m.getTitle() + " @" + m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        assertEquals(List.of("Harbour Noodle House (Tsim Sha Tsui) @22.296,114.1689",
                "Golden Rice Kitchen (Central) @22.2819,114.1582", "Lantern Tea Room (Causeway Bay) @22.2783,114.1827",
                "Golden Rice Kitchen (Mong Kok) @22.3193,114.1694"), marks);

        // The panel then shows Harbour Noodle House, the restaurant at the camera's target.
        MapScreens.tapCentre(map);
        View panel = map.findViewById(R.id.bottom_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(List.of("Harbour Noodle House (Tsim Sha Tsui)", "5 Canton Road, Tsim Sha Tsui", map.getString(R.string.map_route)), Screens.texts(panel));
        FunctionScreens.click(panel);
        Intent opened = shadowOf(map).getNextStartedActivity();
        assertEquals(RestaurantActivity.class.getName(), opened.getComponent().getClassName());
        // The id reaches RestaurantActivity as the String "3".
        assertEquals("3", opened.getStringExtra("id"));
    }

    /** A list whose first restaurant lacks its longitude: that one gets no marker; the other's marker opens the other. */
    @Test
    public void aRestaurantWithOneCoordinateIsLeftOffTheMap() {
        FunctionScreens.launchSignedIn("62345678", "pass5678");
        RestaurantInfo half = new RestaurantInfo();
        half.setId(1);
        half.setMapX("22.2819");
        // An empty mapY leaves this restaurant with only one coordinate.
        half.setMapY("");
        RestaurantInfo whole = new RestaurantInfo();
        whole.setId(3);
        whole.setRestaurantName("Harbour Noodle House (Tsim Sha Tsui)");
        whole.setMapX("22.296");
        whole.setMapY("114.1689");
        ArrayList<Object> rlist = new ArrayList<>();
        // rlist's single element is the list of restaurants itself.
        rlist.add(new ArrayList<>(List.of(half, whole)));
        Bundle extras = new Bundle();
        // The raw cast lets a list holding a list pass as putParcelableArrayList's argument.
        extras.putParcelableArrayList("rlist", (ArrayList) rlist);
        Activity map = Screens.open(FunctionScreens.intent(RestaurantMapActivity.class).putExtra("fromType", 0).putExtras(extras));
        // Only the restaurant with both coordinates gets a marker.
        assertEquals(1, MapScreens.map(map).getMarkers().size());
        // With one marker left, the tap lands on restaurant 3's, and its panel opens restaurant 3.
        MapScreens.tapCentre(map);
        FunctionScreens.click(map.findViewById(R.id.bottom_layout));
        assertEquals("3", shadowOf(map).getNextStartedActivity().getStringExtra("id"));
    }

    /** A restaurant's queue page, its address tapped: the map centred on the restaurant's one marker; its route opens the map app there. */
    @Test
    public void ticketPagesAddressShowsTheRestaurant() {
        FunctionScreens.launchSignedIn("62345678", "pass5678");
        Intent intent = FunctionScreens.intent(TicketsDetails.class);
        // The id is passed as a String.
        intent.putExtra("id", "2");
        Activity tickets = Screens.open(intent);
        // The address is loaded after the page opens, so the test waits until it shows.
        Screens.waitFor(() -> FunctionScreens.shows(tickets, "88 Nathan Road, Mong Kok"));
        FunctionScreens.click(tickets.findViewById(R.id.tv_restaurant_address));
        Activity map = Screens.next(tickets);
        GoogleMap google = MapScreens.map(map);
        assertEquals(1, google.getMarkers().size());
        assertEquals("Golden Rice Kitchen (Mong Kok)", google.getMarkers().get(0).getTitle());
        // The tolerance of 1e-9 absorbs the double's rounding.
        assertEquals(22.3193, google.getCameraTarget().latitude, 1e-9);
        MapScreens.tapCentre(map);
        assertTrue(Screens.texts(map.findViewById(R.id.bottom_layout)).contains("88 Nathan Road, Mong Kok"));

        // the phone's one map app, which navigates on google.navigation: links
        ComponentName maps = new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        ShadowPackageManager pm = shadowOf(map.getPackageManager());
        IntentFilter navigation = new IntentFilter(Intent.ACTION_VIEW);
        navigation.addCategory(Intent.CATEGORY_DEFAULT);
        navigation.addDataScheme("google.navigation");
        // The activity is registered first and then given the navigation filter, so a
        // google.navigation: link resolves to it.
        pm.addActivityIfNotPresent(maps);
        pm.addIntentFilterForActivity(maps, navigation);
        FunctionScreens.click(map.findViewById(R.id.ll_route));
        // The start may come from a posted step, so the test waits until one is queued.
        Screens.waitFor(() -> shadowOf(map).peekNextStartedActivity() != null);
        Intent route = shadowOf(map).getNextStartedActivity();
        assertEquals(maps.getPackageName(), route.getPackage());
        // The link carries the Mong Kok restaurant's coordinates, 22.3193 and 114.1694, as
        // q=lat,lng.
        assertEquals("google.navigation:q=22.3193,114.1694", route.getDataString());
    }
}
