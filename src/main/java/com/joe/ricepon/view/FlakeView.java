/*
 * Snowfall view: a TimeAnimator moves each flake down by its own speed and advances its sway phase
 * on every frame, then invalidates. onDraw offsets x by a sine of the phase. A flake that falls
 * fully below the bottom is reset just above the top. The animator starts with the first
 * addFlakes, and pause, resume and detaching stop or restart it.
 */
package com.joe.ricepon.view;

import android.animation.TimeAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * 雪花飘落: white flakes of random size drift down and sway, coming back at the top once they
 * leave the bottom. pause and resume stop and restart the motion.
 */
public class FlakeView extends View {

    private final ArrayList<Flake> flakes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final TimeAnimator animator = new TimeAnimator();
    private final float density;

    public FlakeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setAlpha(220);
        animator.setTimeListener((animation, totalTime, deltaTime) -> {
            // The frame delta is turned into seconds so speed is in pixels per second.
            float seconds = deltaTime / 1000f;
            for (Flake flake : flakes) {
                flake.y += flake.speed * seconds;
                // The phase grows one radian per second, giving a sway cycle of about 6.3 s.
                flake.phase += seconds;
                // A flake is reset only once its top edge has passed the bottom edge.
                if (flake.y - flake.radius > getHeight()) {
                    reset(flake, false);
                }
            }
            invalidate();
        });
    }

    public void addFlakes(int quantity) {
        for (int i = 0; i < quantity; i++) {
            Flake flake = new Flake();
            reset(flake, true);
            flakes.add(flake);
        }
        // Adding more flakes never starts the animator a second time.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    public void pause() {
        animator.cancel();
    }

    public void resume() {
        // Does nothing while there are no flakes.
        if (!flakes.isEmpty() && !animator.isStarted()) {
            animator.start();
        }
    }

    private void reset(Flake flake, boolean anywhere) {
        // Uses the screen size when it is larger, so flakes added before layout, when the view is
        // 0 wide, still spread across the screen.
        int width = Math.max(getWidth(), getResources().getDisplayMetrics().widthPixels);
        int height = Math.max(getHeight(), getResources().getDisplayMetrics().heightPixels);
        // Radius 2 to 6 dp, speed 40 to 120 dp per second, sway 4 to 14 dp, and a start phase
        // within one cycle of about 2π.
        flake.radius = (2 + random.nextFloat() * 4) * density;
        flake.x = random.nextFloat() * width;
        // New flakes are scattered over the whole height; recycled ones start just above the top
        // edge.
        flake.y = anywhere ? random.nextFloat() * height : -flake.radius;
        flake.speed = (40 + random.nextFloat() * 80) * density;
        flake.sway = (4 + random.nextFloat() * 10) * density;
        flake.phase = random.nextFloat() * 6.28f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Flake flake : flakes) {
            float x = flake.x + (float) Math.sin(flake.phase) * flake.sway;
            canvas.drawCircle(x, flake.y, flake.radius, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }

    private static class Flake {
        float x, y, radius, speed, sway, phase;
    }
}
