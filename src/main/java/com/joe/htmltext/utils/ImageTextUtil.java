/*
 * Gives Html.fromHtml an image getter that returns an empty LevelListDrawable at once for each
 * image and starts a Glide bitmap load into it. When a load finishes, the bitmap is added as level
 * 1, the holder is sized and the text is set again.
 */
package com.joe.htmltext.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Shows HTML text with its images in a TextView: the text appears at once, each <img> is loaded
 * with Glide and the text is laid out again when it arrives (scaled to the view's width).
 */
public class ImageTextUtil {

    public static void setImageText(TextView textView, String html) {
        // A null html empties the view instead of being passed to Html.fromHtml.
        if (html == null) {
            textView.setText("");
            return;
        }
        Html.ImageGetter imageGetter = source -> {
            LevelListDrawable holder = new LevelListDrawable();
            // With no source nothing is loaded, and the holder keeps zero bounds, so the image
            // takes no space.
            if (source == null || source.isEmpty()) {
                return holder;
            }
            Glide.with(textView.getContext()).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    Drawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // Width inside the padding. It is 0 or less before layout, and then the bitmap
                    // keeps its own size.
                    int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                    if (max > 0 && width > max) {
                        // Height is scaled first, while width is still the old value: a 1200x800
                        // bitmap in a 600-pixel view becomes 600x400.
                        height = height * max / width;
                        width = max;
                    }
                    holder.addLevel(1, 1, drawable);
                    holder.setBounds(0, 0, width, height);
                    holder.setLevel(1);
                    // Setting the same text again makes the view measure the spans anew with the
                    // holder's new bounds.
                    textView.setText(textView.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            return holder;
        };
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, null));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
