/*
 * Holds progress as a float so animation frames can draw fractional widths. Both setters clamp the
 * value to [0, max] and cancel any running animator first, so at most one animator drives progress
 * at a time. onDraw fills a rectangle from the left edge in proportion to progress.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.joe.ricepon.R;

/**
 * 网页加载进度条: a bar of progressColor across the width in proportion to progress / max.
 * setCurProgress moves it to a value over a given time and then runs the end action;
 * setNormalProgress sets it at once (and stops a running move).
 */
public class WebViewProgressBar extends View {

    private int max;
    private float progress;
    private int progressHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * null when no animation is running or after cancelAnimation.
     */
    private ValueAnimator animator;

    public WebViewProgressBar(Context context) {
        this(context, null);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.webview_progressbar);
        max = a.getInt(R.styleable.webview_progressbar_max, 100);
        progress = a.getInt(R.styleable.webview_progressbar_progress, 0);
        paint.setColor(a.getColor(R.styleable.webview_progressbar_progressColor, 0xFF3BA0E3));
        progressHeight = a.getDimensionPixelSize(R.styleable.webview_progressbar_progressHeight,
                (int) (2 * context.getResources().getDisplayMetrics().density));
        a.recycle();
    }

    /**
     * 直接设置进度
     */
    public void setNormalProgress(int newProgress) {
        cancelAnimation();
        // Clamped, e.g. with max 100: 130 becomes 100 and -5 becomes 0.
        progress = Math.max(0, Math.min(max, newProgress));
        invalidate();
    }

    /**
     * 在 duration ms 内走到 newProgress, then run endAction (may be null)
     */
    public void setCurProgress(int newProgress, long duration, final OnEndListener endAction) {
        cancelAnimation();
        int target = Math.max(0, Math.min(max, newProgress));
        // Starts from the current progress, so a new call continues from wherever a cancelled one
        // stopped.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // Animator calls onAnimationEnd after onAnimationCancel as well. This flag keeps
            // endAction from running when a later setter or detaching cancels the animation.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && endAction != null) {
                    endAction.onEnd();
                }
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator on detach, so it no longer redraws this view and its endAction does
        // not run.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent's spec; height is progressHeight unless the parent
        // constrains it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(progressHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing when max is not positive, since the width is divided by max.
        if (max <= 0) {
            return;
        }
        // Example: width 1080, progress 25, max 100 gives a 270 px bar.
        canvas.drawRect(0, 0, getWidth() * progress / max, getHeight(), paint);
    }

    public interface OnEndListener {
        void onEnd();
    }
}
