/*
 * Runs a slide-to-fit puzzle over the image an AppCompatImageView shows. createCaptcha picks a
 * random hole, copies that region of the image as drawn into a piece bitmap, and resets the piece
 * to the left edge. setCurrentSwipeValue moves the piece horizontally, and onDraw paints a
 * darkened hole and the piece at the swipe offset. matchCaptcha compares the swipe offset with the
 * hole's x and reports to the callback. holeX doubles as the marker that a puzzle exists, and a
 * size change rebuilds the puzzle after layout.
 */
package com.joe.ricepon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.joe.ricepon.R;

import java.util.Random;

/**
 * 滑动拼图验证: createCaptcha cuts a square out of the image at a random place; the piece is
 * drawn at the left and follows setCurrentSwipeValue. matchCaptcha passes when the piece stands
 * within matchDeviation px of the hole.
 */
public class RxSwipeCaptcha extends AppCompatImageView {

    private int captchaWidth;
    private int captchaHeight;
    private float matchDeviation;
    /**
     * -1 means no puzzle yet: onDraw adds nothing, matchCaptcha returns early and onSizeChanged
     * only rebuilds on a pending request.
     */
    private int holeX = -1;
    private int holeY;
    /**
     * Left x of the piece in px, kept between 0 and getMaxSwipeValue() by setCurrentSwipeValue and
     * compared with holeX by matchCaptcha.
     */
    private int swipeValue;
    private Bitmap pieceBitmap;
    private final Random random = new Random();
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCaptchaMatchCallback callback;
    private boolean pendingCreate;

    public RxSwipeCaptcha(Context context) {
        this(context, null);
    }

    public RxSwipeCaptcha(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxSwipeCaptcha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RxSwipeCaptcha);
        captchaWidth = a.getDimensionPixelSize(R.styleable.RxSwipeCaptcha_captchaWidth, (int) (48 * density));
        captchaHeight = a.getDimensionPixelSize(R.styleable.RxSwipeCaptcha_captchaHeight, (int) (48 * density));
        matchDeviation = a.getDimension(R.styleable.RxSwipeCaptcha_matchDeviation, 3 * density);
        a.recycle();
        holePaint.setColor(Color.argb(0xAA, 0, 0, 0));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        this.callback = callback;
    }

    /**
     * @return the largest value setCurrentSwipeValue takes
     */
    public int getMaxSwipeValue() {
        // Clamped at 0, so a view narrower than the piece, or not yet laid out, gives 0 rather
        // than a negative range.
        return Math.max(0, getWidth() - captchaWidth);
    }

    public void setCurrentSwipeValue(int value) {
        swipeValue = Math.max(0, Math.min(getMaxSwipeValue(), value));
        invalidate();
    }

    /**
     * 生成新的拼图 from the image now shown (after layout, if the view has no size yet).
     */
    public void createCaptcha() {
        // Before layout there is nothing to cut from; the request is remembered, and onSizeChanged
        // posts a fresh call.
        if (getWidth() == 0 || getHeight() == 0) {
            pendingCreate = true;
            return;
        }
        pendingCreate = false;
        swipeValue = 0;
        int w = getWidth(), h = getHeight();
        // The hole lies in the right part of the view so the piece has to travel. E.g. w 300 and
        // captchaWidth 48 give minX = min(252, 100) = 100 and holeX = 100 + nextInt(152), so
        // 100..251. Math.max(1, …) keeps nextInt's bound positive when the view is barely wider
        // than the piece.
        int minX = Math.min(w - captchaWidth, w / 3);
        holeX = minX + random.nextInt(Math.max(1, w - captchaWidth - minX));
        // holeY falls in 0..h-captchaHeight-1, or is 0 when the view is not taller than the piece.
        holeY = random.nextInt(Math.max(1, h - captchaHeight));
        pieceBitmap = null;
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The drawable is rendered through the view's own image matrix, so the copied piece
            // matches what is seen at the hole; the piece size is clipped at the right and bottom
            // view edges.
            Bitmap full = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(full);
            canvas.concat(getImageMatrix());
            drawable.draw(canvas);
            pieceBitmap = Bitmap.createBitmap(full, holeX, holeY,
                    Math.min(captchaWidth, w - holeX), Math.min(captchaHeight, h - holeY));
            full.recycle();
        }
        invalidate();
    }

    /**
     * 校验: calls back matchSuccess or matchFailed.
     */
    public void matchCaptcha() {
        if (callback == null || holeX < 0) {
            return;
        }
        // Passes when the piece's left edge is within matchDeviation px of the hole's, e.g. holeX
        // 120 and a deviation of 6 px accept swipe values 114..126.
        if (Math.abs(swipeValue - holeX) <= matchDeviation) {
            callback.matchSuccess(this);
        } else {
            callback.matchFailed(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so it runs after this layout pass. A new size moves both hole and piece, so a
        // puzzle already shown is rebuilt, which also resets the swipe value to 0.
        if (pendingCreate || holeX >= 0) {
            post(this::createCaptcha);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (holeX < 0) {
            return;
        }
        // The hole keeps the full captcha size even where the piece was clipped at an edge; the
        // piece is drawn on the hole's row at the swipe offset, with a white border.
        RectF hole = new RectF(holeX, holeY, holeX + captchaWidth, holeY + captchaHeight);
        canvas.drawRect(hole, holePaint);
        if (pieceBitmap != null) {
            Rect dst = new Rect(swipeValue, holeY, swipeValue + pieceBitmap.getWidth(), holeY + pieceBitmap.getHeight());
            canvas.drawBitmap(pieceBitmap, null, dst, piecePaint);
            canvas.drawRect(dst, borderPaint);
        }
    }

    public interface OnCaptchaMatchCallback {
        void matchSuccess(RxSwipeCaptcha rxSwipeCaptcha);

        void matchFailed(RxSwipeCaptcha rxSwipeCaptcha);
    }
}
