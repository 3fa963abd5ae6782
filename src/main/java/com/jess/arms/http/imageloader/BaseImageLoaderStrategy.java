package com.jess.arms.http.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * How an {@link ImageLoader} does its work, on one image library.
 */
public interface BaseImageLoaderStrategy<T extends ImageConfig> {

    /**
     * Clears the images that the library keeps.
     */
    void clear(@NonNull Context ctx, @NonNull T config);
}
