// Stand-in for the Places SDK (com.google.android.libraries.places), written for this app.
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.ArrayList;
import java.util.List;

/** Builds the intent of the place search screen and reads its answer. */
public final class Autocomplete {
    static final String EXTRA_MODE = "places.mode";
    static final String EXTRA_FIELDS = "places.fields";
    static final String EXTRA_PLACE = "places.place";
    static final String EXTRA_STATUS = "places.status";

    private Autocomplete() {
    }

    public static Place getPlaceFromIntent(Intent intent) {
        return intent == null ? null : intent.getParcelableExtra(EXTRA_PLACE);
    }

    public static Status getStatusFromIntent(Intent intent) {
        Status status = intent == null ? null : intent.getParcelableExtra(EXTRA_STATUS);
        return status != null ? status : new Status(13, "No place search result");
    }

    public static class IntentBuilder {
        private final AutocompleteActivityMode mode;
        private final List<Place.Field> fields;

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
            this.mode = mode;
            this.fields = fields;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, AutocompleteActivity.class);
            // The mode and field names go into the intent, but AutocompleteActivity in this stub
            // never reads them, so every Place carries all four values, unlike the SDK, which
            // fills only the requested fields.
            intent.putExtra(EXTRA_MODE, mode.name());
            ArrayList<String> names = new ArrayList<>();
            for (Place.Field field : fields) {
                names.add(field.name());
            }
            intent.putStringArrayListExtra(EXTRA_FIELDS, names);
            return intent;
        }
    }
}
