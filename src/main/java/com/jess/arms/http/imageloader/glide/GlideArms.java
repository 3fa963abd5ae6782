package com.jess.arms.http.imageloader.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;

/**
 * Entry to the app's Glide requests.
 */
public final class GlideArms {

    private GlideArms() {
    }

    /**
     * The requests of context: bound to its lifecycle when it is an activity, else to the app's.
     */
    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        return new GlideRequests(Glide.with(context));
    }
}
