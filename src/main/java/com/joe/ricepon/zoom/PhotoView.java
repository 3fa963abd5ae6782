/*
 * Keeps two matrices: a base one that fits the drawable centred in the view, and a supplementary
 * one holding the user's zoom and pan, applied after it. Gestures change only the supplementary
 * matrix, and every change goes through applyMatrix, which moves the image back inside the view
 * and sets the combined matrix on the ImageView. Setting a new image or resizing the view rebuilds
 * the base and clears the zoom. On each touch event the view also decides whether its parent may
 * intercept.
 */
package com.joe.ricepon.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片: the image starts fitted and centred; pinch zooms (1x to MAX_SCALE), a double tap
 * switches between 1x and MID_SCALE, a drag moves a zoomed image. While the image can still move,
 * the parent pager does not take the touch.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private static final float MID_SCALE = 2f;

    /**
     * drawMatrix and displayRect are reused on each call; getDisplayRect returns the shared
     * displayRect, so callers must not keep it.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF displayRect = new RectF();
    /**
     * Scratch array for getScale; MSCALE_X of suppMatrix is the zoom over the fitted size, which
     * stays uniform because every postScale uses equal x and y factors.
     */
    private final float[] values = new float[9];
    private float lastTouchX;
    /**
     * Horizontal move since the previous touch event; its sign picks which edge atHorizontalEdge
     * checks.
     */
    private float dragDeltaX;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The MATRIX scale type is needed for setImageMatrix to position the drawable.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                // Scales only when the gesture does not push further past a limit, and the result
                // is clamped: at scale 3.5 a factor of 1.5 gives 5.25, clamped to 4, so the matrix
                // is post-scaled by 4 / 3.5 about the focus.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > 1f || factor > 1f)) {
                    float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                    suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                    applyMatrix();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // The detector's distances are previous minus current position, hence the
                // negation; applyMatrix then stops the pan at the image's edges.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // Below 2x it zooms to 2x about the tap, otherwise it returns to 1x; from 3x that
                // post-scales by 1/3 and applyMatrix re-centres.
                float target = scale < MID_SCALE ? MID_SCALE : 1f;
                suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image rebuilds the fit and drops any zoom.
        resetMatrix();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        resetMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        ViewParent parent = getParent();
        float x = event.getX();
        // Reset on ACTION_DOWN so the last position of the previous gesture does not count as
        // motion.
        dragDeltaX = event.getActionMasked() == MotionEvent.ACTION_DOWN ? 0f : x - lastTouchX;
        lastTouchX = x;
        if (parent != null) {
            boolean canMove = getScale() > 1f && !atHorizontalEdge();
            // The pager is held off while the zoomed image can still pan in the drag direction, or
            // during a multi-finger touch; at 1x or at an edge it can take the swipe.
            parent.requestDisallowInterceptTouchEvent(canMove || event.getPointerCount() > 1);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 当前缩放倍数 (1 = fitted)
     */
    public float getScale() {
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private boolean atHorizontalEdge() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            // No drawable counts as being at an edge; the 1-pixel tolerance below absorbs float
            // rounding.
            return true;
        }
        if (dragDeltaX > 0) {
            return rect.left >= -1;
        }
        if (dragDeltaX < 0) {
            return rect.right <= getWidth() + 1;
        }
        return rect.left >= -1 && rect.right <= getWidth() + 1;
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        suppMatrix.reset();
        baseMatrix.reset();
        // Before layout the size is zero, so the image matrix becomes identity and onSizeChanged
        // repeats the fit later.
        if (d == null || viewWidth <= 0 || viewHeight <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            setImageMatrix(baseMatrix);
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, viewWidth, viewHeight);
        // Uniform fit, centred: a 2000 x 1000 image in a 1000 x 1000 view scales by 0.5 to 1000 x
        // 500, with its top at 250.
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.mapRect(displayRect);
        return displayRect;
    }

    /**
     * Keeps the image inside the view (centred along a side that is smaller than the view) and
     * shows the result.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0, dy = 0;
            int width = getWidth(), height = getHeight();
            // A narrower image is centred, so width 1000 and an 800-wide rect at left 50 give dx
            // 50; a wider one has any gap at a side closed, so left at 30 gives dx -30.
            if (rect.width() <= width) {
                dx = (width - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            suppMatrix.postTranslate(dx, dy);
        }
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }
}
