package com.jess.arms.http.imageloader.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The Glide strategy of the {@link com.jess.arms.http.imageloader.ImageLoader}.
 */
public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy<ImageConfigImpl> {

    /**
     * Clears Glide's disk cache on an io thread and its memory cache on the main thread.
     */
    @Override
    public void clear(@NonNull Context ctx, @NonNull ImageConfigImpl config) {
        Glide glide = Glide.get(ctx);
        Completable.fromAction(glide::clearDiskCache)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
        Completable.fromAction(glide::clearMemory)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }
}
