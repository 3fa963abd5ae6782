// Stand-in for the Google Maps SDK (com.google.android.gms.maps), written for this app.
package com.google.android.gms.maps;

/** Told when the map of a SupportMapFragment can be used. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
