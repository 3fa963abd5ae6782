/*
 * Builds the config that GlideImageLoaderStrategy takes. The builder keeps no fields and the
 * constructor reads nothing from it, so every built config carries no settings.
 */
package com.jess.arms.http.imageloader.glide;

import com.jess.arms.http.imageloader.ImageConfig;

/**
 * A request to {@link GlideImageLoaderStrategy}.
 */
public class ImageConfigImpl extends ImageConfig {

    private ImageConfigImpl(Builder builder) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public ImageConfigImpl build() {
            return new ImageConfigImpl(this);
        }
    }
}
