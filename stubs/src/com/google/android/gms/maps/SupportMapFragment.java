// Stand-in for the Google Maps SDK (com.google.android.gms.maps), written for this app.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing a map. getMapAsync hands its GoogleMap to the callback on the main thread
 * once the fragment's view exists.
 */
public class SupportMapFragment extends Fragment {
    private MapSurface surface;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        surface = new MapSurface(inflater.getContext());
        return surface;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(this::deliver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        surface = null;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (surface != null) {
            surface.post(this::deliver);
        }
    }

    private void deliver() {
        if (surface == null) {
            return;
        }
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(surface.getMap());
        }
    }
}
