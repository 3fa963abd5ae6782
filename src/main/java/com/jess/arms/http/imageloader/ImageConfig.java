package com.jess.arms.http.imageloader;

/**
 * The request that an {@link ImageLoader} hands to its strategy.
 */
public abstract class ImageConfig {
}
