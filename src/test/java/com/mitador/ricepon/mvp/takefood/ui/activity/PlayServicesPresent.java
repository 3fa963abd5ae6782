package com.mitador.ricepon.mvp.takefood.ui.activity;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** A device with Google Play services: Robolectric has no Play services package to check. */
@Implements(GooglePlayServicesUtil.class)
public class PlayServicesPresent {
    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
