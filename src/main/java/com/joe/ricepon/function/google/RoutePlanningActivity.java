/*
 * Tracks the device location and shows the coordinates together with a reverse-geocoded address.
 * onCreate fills in starting longitude and latitude, builds a high-accuracy LocationRequest and a
 * callback, and starts updates. Each result passes through dispatchLocation to handleLocation,
 * which writes the coordinates and sends an asynchronous geocode request. The raw response body,
 * or the failure message, is posted to addressTextView on the UI thread. Updates stop in
 * onDestroy.
 */
package com.joe.ricepon.function.google;

import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.joe.ricepon.R;
import com.joe.ricepon.common.DefaultConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RoutePlanningActivity extends AppCompatActivity {
    private TextView addressTextView;
    private EditText longitudeEditText;
    private EditText latitudeEditText;
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.location_activity);

        longitudeEditText = findViewById(R.id.longitudeEditText);
        longitudeEditText.setText("121.060584962402");
        latitudeEditText = findViewById(R.id.latitudeEditText);
        latitudeEditText.setText("14.5787926939485");
        addressTextView = findViewById(R.id.addressTextView);
        // The request below asks for updates about every 10 s (10000 ms) and accepts them as often
        // as every 500 ms.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // 高精度定位更新
        locationRequest = new LocationRequest()
                .setInterval(10000)
                .setFastestInterval(500)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        locationCallback = new LocationCallback(){
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                // A null result is ignored, so handleLocation always receives a result's last
                // location.
                if(locationResult == null){
                    return;
                }
                // 只取最新位置
                Location location = locationResult.getLastLocation();
                dispatchLocation(RoutePlanningActivity.this, location);
            }
        };

        // Called from onCreate, so Looper.myLooper() is the main looper and the callback,
        // including the setText calls in handleLocation, runs on the main thread.
        requestLocationUpdate();
    }

    public static TextView getAddressTextView(RoutePlanningActivity routePlanningActivity){
        return routePlanningActivity.addressTextView;
    }

    public static void dispatchLocation(RoutePlanningActivity routePlanningActivity, Location location){
        routePlanningActivity.handleLocation(location);
    }

    private void handleLocation(Location location){
        longitudeEditText.setText(String.valueOf(location.getLongitude()));
        latitudeEditText.setText(String.valueOf(location.getLatitude()));
        // The latlng parameter takes latitude first; for example, the prefilled point gives
        // latlng=14.5787926939485,121.060584962402.
        String url = DefaultConfig.MAPS_API_ADDRESS + "maps/api/geocode/json?latlng="+location.getLatitude()+","+location.getLongitude()+"&language=zh-CN&scale=2&key=YOUR_API_KEY";
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(() -> addressTextView.setText(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp calls both callbacks on a background thread, so each posts its text
                // through runOnUiThread. The body is shown whatever the HTTP status.
                String result = response.body().string();
                runOnUiThread(() -> addressTextView.setText(result));
            }
        });
    }


    private void requestLocationUpdate() {
        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
    }

    @Override
    protected void onDestroy() {
        // Removing the callback stops further handleLocation calls once the activity is being
        // destroyed.
        fusedLocationClient.removeLocationUpdates(locationCallback);
        super.onDestroy();
    }
}
