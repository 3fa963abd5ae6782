/*
 * Static helpers that load images with Glide, either into an ImageView or as a Bitmap. The
 * displayX wrappers all delegate to display, each choosing a default drawable and a corner radius
 * of 0, 25 or the caller's value; display uses that drawable as placeholder, fallback and error
 * image and adds a RoundedCorners transform only when the radius is non-zero. Both downBitmap
 * overloads block until the bitmap is ready and return null on failure. obtainBitmap loads
 * asynchronously at the original size and reports the outcome through obtainBitmapListener.
 */
package com.mitador.ricepon.app.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.mitador.ricepon.app.utils.LogUtil;
import com.jess.arms.http.imageloader.glide.GlideArms;
import com.jess.arms.http.imageloader.glide.GlideRequests;

import java.util.concurrent.ExecutionException;

/**
 * Glide图片工具类
 *
 * @see android.widget.ImageView
 */

public class GlideUtils {

    /**
     * A null view returns before any request is made, and the request is built from the view's own
     * context. With mRoundingRadius 0 the image is drawn untransformed; any other value, e.g. 25,
     * adds RoundedCorners with that pixel radius. resourceId is shown while loading, when url is
     * null (fallback) and when the load fails; dontAnimate drops the cross-fade, and
     * DiskCacheStrategy.ALL caches both the source and the transformed result.
     */
    public static void display(Context context, ImageView view, String url, int resourceId,
                               int mRoundingRadius) {

        if (view == null)
            return;
        GlideRequests requests = GlideArms.with(view.getContext());
        if (mRoundingRadius == 0) {
            requests.load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)

                    .placeholder( resourceId)
                    .fallback( resourceId)
                    .dontAnimate()
                    .error(resourceId)
                    .into(view);
        } else {
            requests.load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(resourceId)
                    .fallback(resourceId)
                    .dontAnimate()
                    .error(resourceId)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(mRoundingRadius)))
                    .into(view);
        }
    }

    /**
     * Each of these wrappers fixes a default drawable and a radius: 25 takes display's rounded
     * branch, 0 its plain branch.
     */
    public static void displayCornersRect(Context context, ImageView imageView, String imgUrl) {
        display(context, imageView, imgUrl, com.jaydenxiao.common.R.drawable.defalut_logo_rect_1000_600, 25);
    }

    public static void displayCornersSquare(Context context, ImageView imageView, String imgUrl) {
        display(context, imageView, imgUrl, com.jaydenxiao.common.R.drawable.defalut_logo_square_500, 25);
    }

    public static void displayRect(Context context, ImageView imageView, String imgUrl) {
        display(context, imageView, imgUrl, com.jaydenxiao.common.R.drawable.defalut_logo_rect_1000_600, 0);
    }

    public static void displayRect2(Context context, ImageView imageView, String imgUrl) {
        display(context, imageView, imgUrl, com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040, 0);
    }

    public static void displayRoundAngleCard(Context context, ImageView imageView, String imgUrl) {
        display(context, imageView, imgUrl, com.joe.ricepon.R.drawable.default_member_card_img, 25);
    }

    public static void displayRoundRect2(Context context, ImageView imageView, String imgUrl) {
        display(context, imageView, imgUrl, com.jaydenxiao.common.R.drawable.defalut_logo_rect_1420_1040, 25);
    }

    public static void displaySquare(Context context, ImageView imageView, String imgUrl) {
        display(context, imageView, imgUrl, com.jaydenxiao.common.R.drawable.defalut_logo_square_500, 0);
    }

    /**
     * Blocks the calling thread until Glide has decoded the image at the requested width and
     * height; Glide's future does not allow this wait on the main thread, so call it from a
     * background thread. An interrupt or a failed load is printed and the method returns null.
     */
    public static Bitmap downBitmap(Context context, String url, int width, int height) {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(width, height)
                    .get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * These options are applied to this load alone, not to the request manager's defaults.
     */
    public static void loadIntoUseFitWidth(Context context, String url, @DrawableRes int resId, ImageView imageView) {
        // fitCenter scales the image to fit inside the view while keeping its aspect ratio; resId
        // serves as both placeholder and error image.
        GlideArms.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(resId)
                        .placeholder(resId)
                        .fitCenter())
                .into(imageView);
    }

    /**
     * Loads into a hand-built Target instead of a view, so nothing is displayed; the decoded
     * bitmap goes to callBack on success and a failed load calls onObtainBitmapFailed. With a null
     * callBack the result is simply dropped.
     */
    public static void obtainBitmap(Context context, String url, obtainBitmapListener callBack) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new com.bumptech.glide.request.target.Target<Bitmap>() {
                    @Override
                    public void getSize(@NonNull SizeReadyCallback cb) {
                        // Reporting SIZE_ORIGINAL for both sides makes Glide decode at the source
                        // size without downsampling.
                        cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    }

                    @Override
                    public void removeCallback(@NonNull SizeReadyCallback cb) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A non-null resource with a listener is the only success path; a null
                        // resource is reported as a failure.
                        if (callBack == null || resource == null) {
                            if (callBack != null) {
                                callBack.onObtainBitmapFailed();
                            }
                        } else {
                            callBack.onObtainBitmapSuccess(resource);
                        }
                    }

                    @Override
                    public void setRequest(@Nullable Request request) {

                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public Request getRequest() {
                        return null;
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (callBack != null) {
                            callBack.onObtainBitmapFailed();
                        }
                    }

                    // These lifecycle hooks only log; they neither pause nor cancel the load.
                    @Override
                    public void onStart() {
                        LogUtil.d("obtainBitmap onStart");
                    }

                    @Override
                    public void onStop() {
                        LogUtil.d("obtainBitmap onStop");
                    }

                    @Override
                    public void onDestroy() {
                        LogUtil.d("obtainBitmap onDestroy");
                    }
                });
    }


    /**
     * Same as the card overload above but with a caller-chosen radius; 0 gives square corners
     * through display's plain branch.
     */
    public static void displayRoundAngleCard(Context context, ImageView imageView, String imgUrl, int radius) {
        display(context, imageView, imgUrl, com.joe.ricepon.R.drawable.default_member_card_img, radius);
    }

    /**
     * Blocking like the sized overload, but submit() with no size loads the image at its original
     * dimensions; both exceptions are caught together and yield null.
     */
    public static Bitmap downBitmap(Context context, String url) {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Callback for obtainBitmap; the failure method covers both load errors and a null resource.
     */
    public interface obtainBitmapListener {
        /**
         * 下载成功后的Bitmap
         */
        void onObtainBitmapSuccess(Bitmap bitmap);

        /**
         * 下载失败
         */
        void onObtainBitmapFailed();

        /**
         * 下载取消
         */
        void onObtainBitmapCancel();
    }


}
