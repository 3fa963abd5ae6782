package com.joe.ricepon.function.google;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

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
     * the fused location service (absent under Robolectric) sends a fix.
     */
    @Test
    public void showsTheStartingPointUntilAFixComes() {
        FunctionScreens.launchSignedIn("62345678", "pass5678");
        Activity route = Screens.open(FunctionScreens.intent(RoutePlanningActivity.class));
        assertEquals("14.5787926939485", ((EditText) route.findViewById(R.id.longitudeEditText)).getText().toString());
        assertEquals("121.060584962402", ((EditText) route.findViewById(R.id.latitudeEditText)).getText().toString());
    }
}
