// Stand-in for the Google Maps SDK (com.google.android.gms.maps), written for this app.
package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a SupportMapFragment: it keeps the markers, the camera, the map type and the
 * listeners, and its fragment draws the markers around the camera target (no map tiles). Taps
 * on a marker go to the marker listener (then its info window opens), other taps to the map
 * click listener.
 */
public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    public interface OnMyLocationClickListener {
        void onMyLocationClick(Location location);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Runnable onChange;
    private int nextMarkerId;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private LatLng cameraTarget = new LatLng(0, 0);
    private float zoom = 2f;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapClickListener onMapClickListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private OnMyLocationClickListener onMyLocationClickListener;

    GoogleMap(Runnable onChange) {
        this.onChange = onChange;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextMarkerId++, options);
        markers.add(marker);
        onChange.run();
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        onChange.run();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
        zoom = update.zoom;
        onChange.run();
    }

    /**
     * The SDK's GoogleMap has no getCameraTarget or getCameraZoom; it reports the camera only
     * through getCameraPosition().
     */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }

    public float getCameraZoom() {
        return zoom;
    }

    /**
     * The SDK's GoogleMap has no getMarkers; there the app has to keep its own Marker references.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public void setMapType(int type) {
        mapType = type;
        onChange.run();
    }

    public int getMapType() {
        return mapType;
    }

    /**
     * No location permission is checked here, while the SDK's setMyLocationEnabled(true) throws a
     * SecurityException when neither location permission has been granted.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        onChange.run();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
        onMyLocationClickListener = listener;
    }

    void markerTapped(Marker marker) {
        boolean consumed = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
        if (!consumed) {
            // The camera jumps to the marker at once, with the zoom unchanged, where the SDK
            // animates this default move.
            cameraTarget = marker.getPosition();
            marker.showInfoWindow();
            onChange.run();
        }
    }

    void infoWindowTapped(Marker marker) {
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
        onChange.run();
    }

    void mapTapped(LatLng latLng) {
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
        onChange.run();
    }

    /** The my-location button: the listener first; unless it consumed the tap, go to the fix. */
    void myLocationButtonTapped(Location lastFix) {
        boolean consumed = onMyLocationButtonClickListener != null
                && onMyLocationButtonClickListener.onMyLocationButtonClick();
        if (!consumed && lastFix != null) {
            // The jump is instant and keeps the zoom, where the SDK animates the camera to the
            // user's location.
            cameraTarget = new LatLng(lastFix.getLatitude(), lastFix.getLongitude());
            onChange.run();
        }
    }

    void myLocationTapped(Location fix) {
        if (onMyLocationClickListener != null && fix != null) {
            onMyLocationClickListener.onMyLocationClick(fix);
        }
    }
}
