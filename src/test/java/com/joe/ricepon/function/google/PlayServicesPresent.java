package com.joe.ricepon.function.google;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device of the map tests has Google Play services (Robolectric's has none installed). */
@Implements(GooglePlayServicesUtil.class)
public class PlayServicesPresent {
    @Implementation
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
