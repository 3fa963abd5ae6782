package com.jess.arms.http.imageloader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jess.arms.utils.Preconditions;

/**
 * The app's image loader; it passes each request to its strategy, so the image library can be
 * exchanged.
 */
public final class ImageLoader {
    private final BaseImageLoaderStrategy mStrategy;

    public ImageLoader(@NonNull BaseImageLoaderStrategy strategy) {
        this.mStrategy = Preconditions.checkNotNull(strategy, "strategy == null");
    }

    /**
     * Clears the images that the library keeps in memory and on disk.
     */
    @SuppressWarnings("unchecked")
    public <T extends ImageConfig> void clear(@NonNull Context context, @NonNull T config) {
        mStrategy.clear(context, config);
    }
}
