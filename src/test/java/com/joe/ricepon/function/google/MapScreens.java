package com.joe.ricepon.function.google;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.joe.ricepon.R;
import com.joe.ricepon.Screens;

/** The map of RestaurantMapActivity, as the maps stand-in shows it. */
final class MapScreens {
    private MapScreens() {
    }

    /** The map once the screen has placed its markers. */
    static GoogleMap map(Activity screen) {
        SupportMapFragment fragment = (SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentById(R.id.mapFragment);
        GoogleMap[] map = new GoogleMap[1];
        fragment.getMapAsync(m -> map[0] = m);
        Screens.waitFor(() -> map[0] != null && !map[0].getMarkers().isEmpty());
        return map[0];
    }

    /** Taps the map just above its centre, where the marker of the camera's target stands. */
    static void tapCentre(Activity screen) {
        View surface = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.mapFragment).getView();
        float x = surface.getWidth() / 2f;
        float y = surface.getHeight() / 2f - 10;
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
