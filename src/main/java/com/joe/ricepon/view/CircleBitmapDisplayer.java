/*
 * Image-loader displayer that wraps each loaded bitmap in a CircleDrawable, which paints it
 * through a BitmapShader onto a circle. When the bounds change, the drawable recomputes the radius
 * and the shader matrix, so the image fills the shape the way centerCrop would.
 */
package com.joe.ricepon.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * 圆形图片显示: shows the loaded bitmap cropped to the largest centred circle.
 */
public class CircleBitmapDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        // Only ImageView wrappers are accepted; any other ImageAware throws.
        if (!(imageAware instanceof ImageViewAware)) {
            throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
        }
        imageAware.setImageDrawable(new CircleDrawable(bitmap));
    }

    public static class CircleDrawable extends Drawable {
        private final RectF mRect = new RectF();
        private final BitmapShader bitmapShader;
        private final Paint paint;
        private final int bitmapWidth;
        private final int bitmapHeight;
        /**
         * Half the shorter side of the bounds, set in onBoundsChange.
         */
        private float radius;

        public CircleDrawable(Bitmap bitmap) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
            // CLAMP repeats edge pixels past the bitmap, but the scale below always covers the
            // whole area, so none show.
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(bitmapShader);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            mRect.set(0, 0, bounds.width(), bounds.height());
            radius = Math.min(bounds.width(), bounds.height()) / 2f;
            // 按短边缩放并居中, 与 centerCrop 一致
            android.graphics.Matrix matrix = new android.graphics.Matrix();
            // The larger ratio makes the bitmap cover both sides. Example: bounds 100x100, bitmap
            // 200x100 gives scale max(0.5, 1) = 1, then the x shift is (100 - 200) / 2 = -50 and
            // the y shift is 0, keeping the middle.
            float scale = Math.max(mRect.width() / bitmapWidth, mRect.height() / bitmapHeight);
            matrix.setScale(scale, scale);
            matrix.postTranslate((mRect.width() - bitmapWidth * scale) / 2f, (mRect.height() - bitmapHeight * scale) / 2f);
            bitmapShader.setLocalMatrix(matrix);
        }

        @Override
        public void draw(Canvas canvas) {
            canvas.drawCircle(mRect.centerX(), mRect.centerY(), radius, paint);
        }

        @Override
        public int getOpacity() {
            // Translucent because the corners outside the circle stay transparent.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            paint.setColorFilter(cf);
        }
    }
}
