// Stand-in for the Google Maps SDK (com.google.android.gms.maps), written for this app.
package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * Draws a GoogleMap: a plain background, a grid, the markers (their icons, or a dot) placed by a
 * Web Mercator projection around the camera target, the open info window, and the my-location
 * button. Taps are handed to the map.
 */
@SuppressLint("ViewConstructor")
final class MapSurface extends View {
    private static final double TILE = 256.0;

    private final GoogleMap map;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector detector;
    private final RectF buttonRect = new RectF();
    private final RectF infoRect = new RectF();
    private final RectF myLocationRect = new RectF();
    private Marker infoMarker;

    MapSurface(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        map = new GoogleMap(this::invalidate);
        // Only single taps are handled: there is no drag, fling or pinch, unlike the SDK's map,
        // which pans and zooms by gesture by default. So the camera here moves only through
        // moveCamera or a tap on a marker or on the my-location button.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    GoogleMap getMap() {
        return map;
    }

    private double worldSize() {
        return TILE * Math.pow(2, map.getCameraZoom()) * density;
    }

    private double[] project(LatLng p) {
        double world = worldSize();
        double x = (p.longitude + 180.0) / 360.0 * world;
        double sin = Math.sin(Math.toRadians(p.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
        return new double[]{x, y};
    }

    private float[] toScreen(LatLng p) {
        double[] center = project(map.getCameraTarget());
        double[] point = project(p);
        return new float[]{(float) (point[0] - center[0] + getWidth() / 2.0),
                (float) (point[1] - center[1] + getHeight() / 2.0)};
    }

    private LatLng fromScreen(float sx, float sy) {
        double world = worldSize();
        double[] center = project(map.getCameraTarget());
        double x = center[0] + sx - getWidth() / 2.0;
        double y = center[1] + sy - getHeight() / 2.0;
        double lng = x / world * 360.0 - 180.0;
        double n = Math.PI - 2.0 * Math.PI * y / world;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(map.getMapType() == GoogleMap.MAP_TYPE_NONE ? Color.WHITE : Color.rgb(0xE8, 0xEA, 0xE3));
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0xD0, 0xD3, 0xC8));
        paint.setStrokeWidth(density);
        float step = 64 * density;
        for (float x = (getWidth() / 2f) % step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = (getHeight() / 2f) % step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        infoMarker = null;
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition() == null) {
                continue;
            }
            float[] s = toScreen(marker.getPosition());
            Drawable icon = marker.getIcon() == null ? null : iconOf(marker.getIcon().getResourceId());
            if (icon != null) {
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (24 * density);
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (24 * density);
                icon.setBounds((int) (s[0] - w / 2f), (int) (s[1] - h), (int) (s[0] + w / 2f), (int) s[1]);
                icon.draw(canvas);
            } else {
                paint.setColor(Color.rgb(0xEA, 0x43, 0x35));
                canvas.drawCircle(s[0], s[1] - 12 * density, 10 * density, paint);
            }
            if (marker.isInfoWindowShown()) {
                infoMarker = marker;
            }
        }
        if (infoMarker != null) {
            drawInfoWindow(canvas, infoMarker);
        }
        if (map.isMyLocationEnabled() && map.getUiSettings().isMyLocationButtonEnabled()) {
            float size = 40 * density;
            float margin = 12 * density;
            buttonRect.set(getWidth() - margin - size, margin, getWidth() - margin, margin + size);
            paint.setColor(Color.WHITE);
            canvas.drawRoundRect(buttonRect, 4 * density, 4 * density, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawCircle(buttonRect.centerX(), buttonRect.centerY(), 6 * density, paint);
        } else {
            buttonRect.setEmpty();
        }
        myLocationRect.setEmpty();
        Location fix = map.isMyLocationEnabled() ? lastFix() : null;
        if (fix != null) {
            float[] s = toScreen(new LatLng(fix.getLatitude(), fix.getLongitude()));
            paint.setColor(Color.rgb(0x42, 0x85, 0xF4));
            canvas.drawCircle(s[0], s[1], 7 * density, paint);
            myLocationRect.set(s[0] - 14 * density, s[1] - 14 * density, s[0] + 14 * density, s[1] + 14 * density);
        }
    }

    private void drawInfoWindow(Canvas canvas, Marker marker) {
        float[] s = toScreen(marker.getPosition());
        String title = marker.getTitle() == null ? "" : marker.getTitle();
        String snippet = marker.getSnippet() == null ? "" : marker.getSnippet();
        paint.setTextSize(14 * density);
        float width = Math.max(paint.measureText(title), paint.measureText(snippet)) + 24 * density;
        float height = (snippet.isEmpty() ? 32 : 52) * density;
        float bottom = s[1] - 30 * density;
        infoRect.set(s[0] - width / 2, bottom - height, s[0] + width / 2, bottom);
        paint.setColor(Color.WHITE);
        canvas.drawRoundRect(infoRect, 6 * density, 6 * density, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(title, infoRect.left + 12 * density, infoRect.top + 22 * density, paint);
        if (!snippet.isEmpty()) {
            paint.setColor(Color.GRAY);
            canvas.drawText(snippet, infoRect.left + 12 * density, infoRect.top + 42 * density, paint);
        }
    }

    private Drawable iconOf(int resourceId) {
        try {
            return ContextCompat.getDrawable(getContext(), resourceId);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The fix is the newest last-known location among the enabled LocationManager providers, read
     * again on every draw and every tap. The SDK's my-location layer instead follows the
     * LocationSource set with setLocationSource, which pushes updates to it.
     */
    @SuppressLint("MissingPermission")
    private Location lastFix() {
        try {
            LocationManager manager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return null;
            }
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
            return best;
        } catch (SecurityException e) {
            return null;
        }
    }

    private void onTap(float x, float y) {
        if (buttonRect.contains(x, y)) {
            map.myLocationButtonTapped(lastFix());
            return;
        }
        if (infoMarker != null && infoRect.contains(x, y)) {
            map.infoWindowTapped(infoMarker);
            return;
        }
        float touch = 24 * density;
        Marker hit = null;
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition() == null) {
                continue;
            }
            float[] s = toScreen(marker.getPosition());
            if (Math.abs(s[0] - x) <= touch && y <= s[1] + touch / 2 && y >= s[1] - 2 * touch) {
                hit = marker;
            }
        }
        if (hit != null) {
            for (Marker marker : map.getMarkers()) {
                if (marker != hit) {
                    marker.hideInfoWindow();
                }
            }
            map.markerTapped(hit);
            return;
        }
        if (myLocationRect.contains(x, y)) {
            map.myLocationTapped(lastFix());
            return;
        }
        map.mapTapped(fromScreen(x, y));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
