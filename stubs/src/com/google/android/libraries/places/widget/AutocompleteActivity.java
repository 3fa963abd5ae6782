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

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;

/**
 * The place search screen. This stand-in has no place source to search (it calls no remote
 * service): a search answers RESULT_ERROR with a Status saying so, and going back answers
 * RESULT_CANCELED.
 */
public class AutocompleteActivity extends Activity {
    public static final int RESULT_ERROR = 2;

    private EditText query;
    private TextView message;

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
        setContentView(root);
    }

    private void search() {
        String text = query.getText().toString().trim();
        if (text.isEmpty()) {
            message.setText("Type a place to search for");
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

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
