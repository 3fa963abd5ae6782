package com.joe.ricepon.view;

import android.content.Context;
import android.content.res.TypedArray;
<<<<<<< HEAD
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
=======
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
>>>>>>> shared
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.joe.ricepon.R;

import java.util.Random;

/**
<<<<<<< HEAD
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
=======
 * 滑动拼图验证: createCaptcha cuts a square out of the image at a random place; the piece is
 * drawn at the left and follows setCurrentSwipeValue. matchCaptcha passes when the piece stands
 * within matchDeviation px of the hole.
 */
public class RxSwipeCaptcha extends AppCompatImageView {

    private int captchaWidth;
    private int captchaHeight;
    private float matchDeviation;
    private int holeX = -1;
    private int holeY;
    private int swipeValue;
    private Bitmap pieceBitmap;
    private final Random random = new Random();
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint piecePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnCaptchaMatchCallback callback;
    private boolean pendingCreate;
>>>>>>> shared

    public RxSwipeCaptcha(Context context) {
        this(context, null);
    }

    public RxSwipeCaptcha(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RxSwipeCaptcha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
<<<<<<< HEAD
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
=======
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
>>>>>>> shared
    public int getMaxSwipeValue() {
        return Math.max(0, getWidth() - captchaWidth);
    }

    public void setCurrentSwipeValue(int value) {
<<<<<<< HEAD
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
=======
        swipeValue = Math.max(0, Math.min(getMaxSwipeValue(), value));
        invalidate();
    }

    /**
     * 生成新的拼图 from the image now shown (after layout, if the view has no size yet).
     */
    public void createCaptcha() {
        if (getWidth() == 0 || getHeight() == 0) {
            pendingCreate = true;
            return;
        }
        pendingCreate = false;
        swipeValue = 0;
        int w = getWidth(), h = getHeight();
        int minX = Math.min(w - captchaWidth, w / 3);
        holeX = minX + random.nextInt(Math.max(1, w - captchaWidth - minX));
        holeY = random.nextInt(Math.max(1, h - captchaHeight));
        pieceBitmap = null;
        Drawable drawable = getDrawable();
        if (drawable != null) {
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
        if (Math.abs(swipeValue - holeX) <= matchDeviation) {
            callback.matchSuccess(this);
        } else {
            callback.matchFailed(this);
>>>>>>> shared
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
<<<<<<< HEAD
        if (created && w > 0 && h > 0) {
            placeGap(w, h);
=======
        if (pendingCreate || holeX >= 0) {
            post(this::createCaptcha);
>>>>>>> shared
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
<<<<<<< HEAD
        if (!created) {
            return;
        }
        canvas.drawRect(new Rect(captchaX, captchaY, captchaX + captchaWidth, captchaY + captchaHeight), gapPaint);
        canvas.save();
        canvas.translate(swipeValue, captchaY);
        canvas.drawPath(piecePath, piecePaint);
        canvas.restore();
=======
        if (holeX < 0) {
            return;
        }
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
>>>>>>> shared
    }
}
