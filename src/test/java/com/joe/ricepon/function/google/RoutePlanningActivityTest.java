package com.joe.ricepon.function.google;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.location.Location;
import android.widget.TextView;

import com.joe.ricepon.R;
import com.joe.ricepon.Screens;
import com.joe.ricepon.function.FunctionScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoutePlanningActivityTest {

    /**
     * Opened as the pick-up order's map text opens it (no extras): the point it starts from, until
     * the fused location service (absent under Robolectric) sends a fix; a fix shows its point and
     * the reverse geocoding's answer for it (the nearest seeded place).
     */
    @Test
    public void showsTheStartingPointThenTheAddressOfAFix() {
        FunctionScreens.launchSignedIn("62345678", "pass5678");
        RoutePlanningActivity route = (RoutePlanningActivity) Screens.open(FunctionScreens.intent(RoutePlanningActivity.class));
        assertEquals("121.060584962402", text(route, R.id.longitudeEditText));
        assertEquals("14.5787926939485", text(route, R.id.latitudeEditText));

        Location fix = new Location("fused");
        fix.setLatitude(22.3190);
        fix.setLongitude(114.1690);
        RoutePlanningActivity.dispatchLocation(route, fix);
        assertEquals("114.169", text(route, R.id.longitudeEditText));
        Screens.waitFor(() -> text(route, R.id.addressTextView).contains("\"formatted_address\":\"700 Nathan Road, Mong Kok, Hong Kong\""));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
