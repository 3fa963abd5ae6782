package com.joe.ricepon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.joe.ricepon.R;

import java.util.Random;

/**
 * A slide captcha: a puzzle piece is cut out of the image at a random place, the slider moves a
 * copy of it from the left edge (setCurrentSwipeValue), and matchCaptcha tells whether it was put
 * back within matchDeviation pixels of the gap.
 * Attributes: captchaWidth and captchaHeight (the piece), matchDeviation.
 */
public class RxSwipeCaptcha extends AppCompatImageView {

    public interface OnCaptchaMatchCallback {
        void matchSuccess(RxSwipeCaptcha rxSwipeCaptcha);

        void matchFailed(RxSwipeCaptcha rxSwipeCaptcha);
    }

    private final Random random = new Random();
    private final Paint gapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path piecePath = new Path();
    private int captchaWidth;
    private int captchaHeight;
    private float matchDeviation;
    private int captchaX;
    private int captchaY;
    private int swipeValue;
    private boolean created;
    private OnCaptchaMatchCallback onCaptchaMatchCallback;

    public RxSwipeCaptcha(Context context) {
        this(context, null);
    }

    public RxSwipeCaptcha(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxSwipeCaptcha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RxSwipeCaptcha, defStyleAttr, 0);
        captchaWidth = a.getDimensionPixelSize(R.styleable.RxSwipeCaptcha_captchaWidth, (int) (50 * density));
        captchaHeight = a.getDimensionPixelSize(R.styleable.RxSwipeCaptcha_captchaHeight, (int) (50 * density));
        matchDeviation = a.getDimension(R.styleable.RxSwipeCaptcha_matchDeviation, 3 * density);
        a.recycle();
        gapPaint.setColor(0x77000000);
        piecePaint.setColor(Color.WHITE);
        piecePaint.setStyle(Paint.Style.STROKE);
        piecePaint.setStrokeWidth(2 * density);
    }

    public void setOnCaptchaMatchCallback(OnCaptchaMatchCallback callback) {
        this.onCaptchaMatchCallback = callback;
    }

    /** Cuts a new gap at a random place and puts the piece back to the left edge. */
    public void createCaptcha() {
        created = true;
        swipeValue = 0;
        if (getWidth() > 0 && getHeight() > 0) {
            placeGap(getWidth(), getHeight());
        }
        invalidate();
    }

    private void placeGap(int width, int height) {
        int minX = Math.min(width - captchaWidth, captchaWidth * 2);
        captchaX = minX + random.nextInt(Math.max(1, width - captchaWidth - minX));
        captchaY = random.nextInt(Math.max(1, height - captchaHeight));
        piecePath.reset();
        piecePath.addRect(0, 0, captchaWidth, captchaHeight, Path.Direction.CW);
    }

    /** How far the piece can travel: the slider's maximum. */
    public int getMaxSwipeValue() {
        return Math.max(0, getWidth() - captchaWidth);
    }

    public void setCurrentSwipeValue(int value) {
        swipeValue = Math.max(0, Math.min(value, getMaxSwipeValue()));
        invalidate();
    }

    /** Tells the callback whether the piece sits on the gap. */
    public void matchCaptcha() {
        if (onCaptchaMatchCallback == null || !created) {
            return;
        }
        if (Math.abs(swipeValue - captchaX) <= matchDeviation) {
            onCaptchaMatchCallback.matchSuccess(this);
        } else {
            onCaptchaMatchCallback.matchFailed(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (created && w > 0 && h > 0) {
            placeGap(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!created) {
            return;
        }
        canvas.drawRect(new Rect(captchaX, captchaY, captchaX + captchaWidth, captchaY + captchaHeight), gapPaint);
        canvas.save();
        canvas.translate(swipeValue, captchaY);
        canvas.drawPath(piecePath, piecePaint);
        canvas.restore();
    }
}
