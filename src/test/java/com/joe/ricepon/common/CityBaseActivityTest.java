/*
 * Checks the city picker and the nearby tab's two dialogs against the region data. The first test
 * opens CityDialogActivity and reads its region lists straight from its fields, then reads the
 * last broadcast the application sent. The second test uses that same activity only as the host
 * window for the two dialogs. It reads their ListView rows through rows, which asks each adapter
 * for a fresh view per row and joins that view's texts.
 */
package com.joe.ricepon.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.widget.ListView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.entity.HKCityFirstModel;
import com.joe.ricepon.function.dialog.CityDialogActivity;
import com.joe.ricepon.function.dialog.NearbyScreenDialog;
import com.joe.ricepon.function.dialog.NearbySelectLocationDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CityBaseActivityTest {


    /** The city picker (CityBaseActivity's one screen; nothing in the app starts it): the regions of city.xml, the first one broadcast as chosen. */
    @Test
    public void cityPickerReadsTheRegionsAndBroadcastsTheFirst() {
        // Screens.open returns a plain Activity; the cast below holds because CityDialogActivity
        // is a CityBaseActivity.
        Activity picker = Screens.open(new Intent(RuntimeEnvironment.getApplication(), CityDialogActivity.class));
        CityBaseActivity cities = (CityBaseActivity) picker;
        // Three regions, and the chosen first- and second-level entries have the ids "1" and
        // "101".
        assertEquals(3, cities.hkCityList.size());
        assertEquals("1", cities.hkCityFirst.getId());
        assertEquals("101", cities.hkCitySecond.getId());

        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // getBroadcastIntents keeps every broadcast sent so far, so the picker's choice is the
        // last one.
        Intent chosen = sent.get(sent.size() - 1);
        assertEquals("com.joe.ricepon.function.personal.address.city_refresh", chosen.getAction());
        // The chosen region travels as a Serializable HKCityFirstModel under "cityfirst".
        assertEquals("Hong Kong Island", ((HKCityFirstModel) chosen.getSerializableExtra("cityfirst")).getNameEn());
    }

    /** The nearby tab's dialogs, built as NearbyRestaurantListIndex.openTitle and openSort build them: the regions with their district counts, then the sort rows. */
    @Test
    public void nearbyDialogsListTheRegionsAndTheSortOrders() {
        Activity host = Screens.open(new Intent(RuntimeEnvironment.getApplication(), CityDialogActivity.class));
        // Both listeners do nothing, and the second one returns false.
        NearbySelectLocationDialog location = new NearbySelectLocationDialog(0, 0xffe60012, host, R.style.ActivityDialog, 120, v -> { }, (v, e) -> false);
        location.getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        location.setCanceledOnTouchOutside(true);
        location.show();
        ListView regionList = location.findViewById(R.id.A_listView);
        List<String> regions = rows(regionList);
        // each region with the number of its districts in city.xml
        assertEquals(java.util.Arrays.asList("香港島 4", "九龍 5", "新界 9"), regions);
        location.dismiss();

        NearbyScreenDialog sort = new NearbyScreenDialog(0, 0xffe60012, host, R.style.ActivityDialog, 120, v -> { }, (v, e) -> false);
        sort.setCanceledOnTouchOutside(true);
        sort.show();
        sort.chageUI(2);
        sort.initScreenList(2, null, 0);
        List<String> orders = rows(sort.findViewById(R.id.c_listView));
        // Five sort rows.
        assertEquals(5, orders.size());
        // contains rather than equals, because a row's text joins all of its text views with
        // spaces.
        assertTrue(orders.toString(), orders.get(0).contains(host.getString(R.string.sort0)));
    }

    /**
     * getView is passed a null convertView, so every row is built fresh. Its texts are joined with
     * single spaces: a row whose views read "九龍" and "5" gives "九龍 5".
     */
    private static List<String> rows(ListView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(String.join(" ", Screens.texts(list.getAdapter().getView(i, null, list))));
        }
        return out;
    }
}
