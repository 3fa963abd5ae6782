// Stand-in for the Places SDK (com.google.android.libraries.places), written for this app.
package com.google.android.libraries.places.api;

import android.content.Context;

/** Keeps the API key given at start; the stand-in searches no remote service with it. */
public final class Places {
    private static volatile String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("Places must be initialized with a key");
        }
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }
}
