/*
 * Keeps the cover in an offscreen bitmap the size of the view, painted in maskColor and drawn on
 * top of the view's own content. Touches draw a smoothed path onto that bitmap with a CLEAR paint,
 * punching transparent holes. When a gesture ends, checkErased samples the bitmap, reports a
 * changed percent and, once maxPercent is reached, calls clear and onCompleted. completed gates
 * touch handling. reset and clear flip it and repaint the whole bitmap, and onSizeChanged rebuilds
 * the bitmap in the current state.
 */
package com.mitador.ricepon.mvp.home.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.joe.ricepon.R;

/**
 * A scratch card's cover: a mask of one colour over what lies beneath, which the finger erases.
 * The listener hears the erased share in percent as it grows, and once it reaches maxPercent the
 * card counts as scratched (onCompleted) and the cover goes.
 * Attributes: maskColor, eraseSize (stroke width), maxPercent.
 */
public class ScratchView extends View {

    /** Told how much of the cover is gone. */
    public interface EraseStatusListener {
        void onProgress(int percent);

        void onCompleted(View view);
    }

    private static final int DEFAULT_MASK_COLOR = 0xffcccccc;

    /**
     * Gets the CLEAR mode in the constructor, so every stroke drawn with it makes mask pixels
     * fully transparent.
     */
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A default paint, used only to copy the mask bitmap to the screen.
     */
    private final Paint maskPaint = new Paint();
    /**
     * Holds the whole current gesture. It is drawn in full on each event and restarts on
     * ACTION_DOWN.
     */
    private final Path erasePath = new Path();
    private Bitmap maskBitmap;
    private Canvas maskCanvas;
    private int maskColor;
    private int maxPercent;
    /**
     * The last computed erased share, from 0 to 100; progress is reported only when it changes.
     */
    private int percent;
    private boolean completed;
    private float lastX;
    private float lastY;
    private EraseStatusListener eraseStatusListener;

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScratchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScratchView, defStyleAttr, 0);
        maskColor = a.getColor(R.styleable.ScratchView_maskColor, DEFAULT_MASK_COLOR);
        // getDimension returns pixels, and the fallback of 60 is used as pixels as it stands.
        float eraseSize = a.getDimension(R.styleable.ScratchView_eraseSize, 60F);
        maxPercent = a.getInt(R.styleable.ScratchView_maxPercent, 50);
        a.recycle();
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeWidth(eraseSize);
    }

    /** The share (percent) that counts the card as scratched. */
    public void setMaxPercent(int maxPercent) {
        // Values outside 1 to 100 are ignored and the previous threshold stays.
        if (maxPercent > 0 && maxPercent <= 100) {
            this.maxPercent = maxPercent;
        }
    }

    public void setEraseStatusListener(EraseStatusListener listener) {
        this.eraseStatusListener = listener;
    }

    /** Puts the whole cover back. */
    public void reset() {
        // Before the first layout maskBitmap is null. onSizeChanged later paints it with maskColor
        // because completed is now false.
        completed = false;
        percent = 0;
        if (maskBitmap != null) {
            maskBitmap.eraseColor(maskColor);
        }
        invalidate();
    }

    /** Takes the whole cover away. */
    public void clear() {
        // completed is set first, so onSizeChanged and onTouchEvent honour it even before the
        // bitmap exists.
        completed = true;
        if (maskBitmap != null) {
            maskBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size would make createBitmap throw, so the old bitmap is kept until a real size
        // arrives. A resize discards partial scratching: the new bitmap is either fully covered or
        // fully clear, depending on completed.
        if (w > 0 && h > 0) {
            maskBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas(maskBitmap);
            maskBitmap.eraseColor(completed ? Color.TRANSPARENT : maskColor);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskBitmap != null) {
            // Drawn after the view's own content, so the mask sits on top.
            canvas.drawBitmap(maskBitmap, 0, 0, maskPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the view is disabled or completed, touches fall back to default View handling and
        // nothing more is erased. maskCanvas is null until the first layout.
        if (!isEnabled() || maskCanvas == null || completed) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                erasePath.reset();
                erasePath.moveTo(x, y);
                // The 0.1 px segment makes a single tap leave a round dot, since a path of one
                // point draws nothing.
                erasePath.lineTo(x + 0.1F, y + 0.1F);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves through the previous point to the midpoint; for example, last (0,0) and
                // now (10,20) ends the curve at (5,10), which smooths jagged moves.
                erasePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            default:
                // UP, CANCEL and any other action extend the path straight to the final point.
                erasePath.lineTo(x, y);
                break;
        }
        lastX = x;
        lastY = y;
        // The whole path is redrawn each time. Clearing the same pixels again changes nothing,
        // since cleared pixels stay transparent.
        maskCanvas.drawPath(erasePath, erasePaint);
        invalidate();
        // Sampling runs only when the gesture ends, which keeps the per-pixel loop out of the move
        // events.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            checkErased();
        }
        return true;
    }

    /** Counts the erased pixels on a coarse grid and reports the share. */
    private void checkErased() {
        int w = maskBitmap.getWidth();
        int h = maskBitmap.getHeight();
        // Aims at about 50 samples along the shorter side. A 300×500 bitmap gives step 6, so 50×84
        // = 4200 samples. Views under 50 px get step 1.
        int step = Math.max(1, Math.min(w, h) / 50);
        int total = 0;
        int erased = 0;
        for (int x = 0; x < w; x += step) {
            for (int y = 0; y < h; y += step) {
                total++;
                // Only fully transparent pixels count. Anti-aliased stroke edges with partial
                // alpha still count as covered.
                if (Color.alpha(maskBitmap.getPixel(x, y)) == 0) {
                    erased++;
                }
            }
        }
        // Integer division rounds down: 2099 of 4200 gives 49, so with maxPercent 50 the card is
        // not done yet.
        int now = total == 0 ? 0 : erased * 100 / total;
        if (now != percent) {
            percent = now;
            if (eraseStatusListener != null) {
                eraseStatusListener.onProgress(percent);
            }
        }
        // clear sets completed before onCompleted runs, so the listener sees a finished card and
        // later touches are ignored.
        if (percent >= maxPercent && !completed) {
            clear();
            if (eraseStatusListener != null) {
                eraseStatusListener.onCompleted(this);
            }
        }
    }
}
