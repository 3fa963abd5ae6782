// Stand-in for the Places SDK (com.google.android.libraries.places), written for this app.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;

/**
 * The place search screen. The places are searched through the maps web service's text search
 * (GET {base}maps/api/place/textsearch/json?query=...), whose base URL is the system property
 * "places.service" (e.g. the backend stand-in). The results are listed; a tap answers RESULT_OK
 * with the Place. Without that setting a search answers RESULT_ERROR with a Status saying so;
 * going back answers RESULT_CANCELED.
 */
public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    /** The system property naming the base URL of the maps web service that is searched. */
    public static final String SERVICE_PROPERTY = "places.service";

    private EditText query;
    private TextView message;
    private LinearLayout results;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        query = new EditText(this);
        query.setSingleLine(true);
        query.setHint("Search");
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The search runs only on the keyboard's search action or the button, unlike the SDK
        // screen, which lists predictions while the user types.
        query.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        root.addView(query, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button search = new Button(this);
        search.setText("Search");
        search.setOnClickListener(v -> search());
        root.addView(search, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        message = new TextView(this);
        message.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(message, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        results = new LinearLayout(this);
        results.setOrientation(LinearLayout.VERTICAL);
        root.addView(results, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void search() {
        String text = query.getText().toString().trim();
        if (text.isEmpty()) {
            message.setText("Type a place to search for");
            return;
        }
        String base = System.getProperty(SERVICE_PROPERTY);
        if (Places.isInitialized() && base != null && !base.isEmpty()) {
            message.setText("Searching...");
            new Thread(() -> {
                List<Place> found = new ArrayList<>();
                String error = null;
                try {
                    found = textSearch(base.endsWith("/") ? base : base + "/", text);
                } catch (IOException | JSONException e) {
                    error = e.getMessage();
                }
                List<Place> places = found;
                String failure = error;
                runOnUiThread(() -> show(places, failure));
            }).start();
            return;
        }
        String reason = Places.isInitialized()
                ? "No place search service is available"
                : "Places is not initialized";
        Intent data = new Intent();
        data.putExtra(Autocomplete.EXTRA_STATUS, new Status(CommonStatusCodes.API_NOT_CONNECTED, reason));
        setResult(RESULT_ERROR, data);
        finish();
    }

    private static List<Place> textSearch(String base, String text) throws IOException, JSONException {
        // The key given to Places.initialize is never sent with this request, unlike the SDK,
        // which uses that key for its queries.
        URL url = new URL(base + "maps/api/place/textsearch/json?query=" + URLEncoder.encode(text, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        StringBuilder body = new StringBuilder();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                body.append(line).append('\n');
            }
        } finally {
            connection.disconnect();
        }
        JSONObject answer = new JSONObject(body.toString());
        List<Place> places = new ArrayList<>();
        JSONArray rows = answer.optJSONArray("results");
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject location = row.getJSONObject("geometry").getJSONObject("location");
            String name = row.optString("name");
            places.add(new Place(row.optString("place_id", name), name, row.optString("formatted_address"),
                    new LatLng(location.getDouble("lat"), location.getDouble("lng"))));
        }
        return places;
    }

    private void show(List<Place> places, String error) {
        results.removeAllViews();
        message.setText(error != null ? "Search failed: " + error : places.isEmpty() ? "No places found" : "");
        int pad = Math.round(12 * getResources().getDisplayMetrics().density);
        for (Place place : places) {
            TextView row = new TextView(this);
            row.setText(place.getName() + "\n" + place.getAddress());
            row.setPadding(0, pad, 0, pad);
            row.setOnClickListener(v -> {
                Intent data = new Intent();
                data.putExtra(Autocomplete.EXTRA_PLACE, place);
                setResult(RESULT_OK, data);
                finish();
            });
            results.addView(row);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
