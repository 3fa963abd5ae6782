// Stand-in for the NewbieGuide library (com.app.hubert.guide), written for this app.
package com.app.hubert.guide;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Builder;

/** Starts building a guide overlay over an activity (or a fragment's activity). */
public final class NewbieGuide {
    private NewbieGuide() {
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }
}
