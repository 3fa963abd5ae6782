/*
 * Performs one deceleration step of a LoopView fling, meant to be run repeatedly. Each step moves
 * the view's scroll offset, lowers the speed by 20 and posts a redraw. Once the speed is within 20
 * of zero, it posts the stop messages and cancels the scheduled future.
 */
package com.mitador.ricepon.mvp.login.ui.widget.loopview;

import android.util.Log;

final class InertiaTimerTask implements Runnable {
    final float velocityY;
    final LoopView loopView;
    // 剩余运动速度
    float remainingVelocity;

    public InertiaTimerTask(LoopView loopview, float velocityY) {
        // MAX_VALUE marks a task that has not run yet, so the first run knows to take and clamp
        // velocityY.
        remainingVelocity = Integer.MAX_VALUE;
        this.loopView = loopview;
        this.velocityY = velocityY;
    }

    public final void run() {
        if (remainingVelocity == Integer.MAX_VALUE) {
            if (Math.abs(velocityY) > 2000F){
                if (velocityY > 0.0F){
                    remainingVelocity = 2000F;

                }else{
                    remainingVelocity = -2000F;
                }
            }else{
                remainingVelocity = velocityY;
            }
        }
        if (Math.abs(remainingVelocity) >= 0.0F && Math.abs(remainingVelocity) <= 20F) {
            Log.i("gy", "WHAT_SMOOTH_SCROLL_INERTIA");
            loopView.handler.sendEmptyMessageDelayed(2001, 60);
            loopView.cancelFuture();
            loopView.handler.sendEmptyMessage(LoopView.MSG_SCROLL_LOOP);
            return;
        }
        // A speed of 2000 moves 20 pixels and the next speed, 1980, moves 19. A positive speed
        // lowers totalScrollY. Starting from 2000, the fling takes 99 steps before the speed
        // reaches 20.
        int dy = (int) ((remainingVelocity * 10F) / 1000F);
        loopView.totalScrollY = loopView.totalScrollY - dy;
        if (!loopView.isLoop) {
            float itemHeight = loopView.lineSpacingMultiplier * loopView.itemTextHeight;
            // At either end the offset is pinned and the speed set to ±40, which the decay below
            // cuts to ±20, so the next run stops.
            if (loopView.totalScrollY <= (int) ((float) (-loopView.initPosition) * itemHeight)) {
                remainingVelocity = 40F;
                loopView.totalScrollY = (int) ((float) (-loopView.initPosition) * itemHeight);
            } else if (loopView.totalScrollY >= (int) ((float) (loopView.items.size() - 1 - loopView.initPosition) * itemHeight)) {
                loopView.totalScrollY = (int) ((float) (loopView.items.size() - 1 - loopView.initPosition) * itemHeight);
                remainingVelocity = -40F;
            }
        }
        if (remainingVelocity < 0.0F) {
            remainingVelocity = remainingVelocity + 20F;
        } else {
            remainingVelocity = remainingVelocity - 20F;
        }
        loopView.handler.sendEmptyMessage(LoopView.MSG_INVALIDATE);
    }
}
