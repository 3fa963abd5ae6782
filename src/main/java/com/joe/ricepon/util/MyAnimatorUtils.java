/*
 * Starts an endless up-and-down bob on a view and returns the animator so the caller can cancel
 * it.
 */
package com.joe.ricepon.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * 动画工具
 */
public class MyAnimatorUtils {

    /**
     * 上下浮动, repeated until the view's animation is cancelled
     *
     * @param duration one way, in ms
     */
    public static ObjectAnimator floatAnim(View view, int duration) {
        // 10 dp in pixels, so the travel looks the same at any screen density.
        float distance = 10 * view.getResources().getDisplayMetrics().density;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -distance, 0f);
        // One cycle goes up and back down, hence twice the one-way duration.
        animator.setDuration(duration * 2L);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
        return animator;
    }
}
