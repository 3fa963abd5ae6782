// Stand-in for the Places SDK (com.google.android.libraries.places), written for this app.
package com.google.android.libraries.places.widget.model;

/** How the search screen is shown. */
public enum AutocompleteActivityMode {
    FULLSCREEN,
    OVERLAY
}
