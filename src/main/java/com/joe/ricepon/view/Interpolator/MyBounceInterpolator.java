/*
 * Interpolator of the form 1 - e^(-t/amplitude)·cos(frequency·t), which swings past 1 and settles
 * there.
 */
package com.joe.ricepon.view.Interpolator;

import android.view.animation.Interpolator;

/**
 * 弹跳插值: overshoots and settles at 1 with a damped wave.
 */
public class MyBounceInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public MyBounceInterpolator() {
        this(0.2, 20);
    }

    public MyBounceInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // With the defaults 0.2 and 20: t = 0 gives 0, and t = 1 gives about 1 - 0.0067·0.41,
        // which is about 0.997.
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
