// Stand-in for the Google Maps SDK (com.google.android.gms.maps), written for this app.
package com.google.android.gms.maps;

import android.content.Context;

/** Prepares the maps classes; the stand-in needs nothing, so it always succeeds (0). */
public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return 0;
    }
}
