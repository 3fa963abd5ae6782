/*
 * Crops a bitmap from its centre to the size Glide asks for, then rounds its corners with a radius
 * fixed in pixels when the instance is built. Glide calls transform with a bitmap pool so both
 * steps can reuse bitmaps, while equals, hashCode and updateDiskCacheKey all derive from the
 * radius, so instances built on screens of the same density count as the same transformation in
 * Glide's caches.
 */
package com.mitador.ricepon.app.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Glide transformation that crops the image to the target's size from its centre and rounds its
 * corners by 5dp.
 */
public class GlideRoundTransformUtil extends BitmapTransformation {
    private static final String ID = "com.mitador.ricepon.app.utils.glide.GlideRoundTransformUtil";
    private static final float RADIUS_DP = 5f;
    private final int radius;

    public GlideRoundTransformUtil(Context context) {
        // The dp radius is converted to pixels once: a density of 3.0 gives 15 px, and 1.5 gives
        // 7.5, which rounds to 8.
        this.radius = Math.round(RADIUS_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop comes first so the bitmap is already outWidth by outHeight and the rounded
        // corners sit on its visible edges.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransformUtil && ((GlideRoundTransformUtil) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the disk key, so results cached for one pixel radius are never
        // reused for another.
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
