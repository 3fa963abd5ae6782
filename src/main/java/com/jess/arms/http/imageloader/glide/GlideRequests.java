package com.jess.arms.http.imageloader.glide;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's Glide requests of one context (see {@link GlideArms#with}); it starts loads on the
 * Glide {@link RequestManager} that follows that context's lifecycle.
 */
public class GlideRequests {
    private final RequestManager mRequestManager;

    GlideRequests(@NonNull RequestManager requestManager) {
        this.mRequestManager = requestManager;
    }

    /**
     * Sets the options of every later load of these requests.
     */
    @NonNull
    public GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        mRequestManager.setDefaultRequestOptions(requestOptions);
        return this;
    }

    /**
     * Loads the image at the string (a URL, a file path or a content URI) as a Drawable.
     */
    @NonNull
    public RequestBuilder<Drawable> load(@Nullable String string) {
        return mRequestManager.load(string);
    }
}
