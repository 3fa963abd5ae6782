/*
 * Each run moves a LoopView's totalScrollY a step closer to a target offset, stepping a tenth of
 * what remains and asking for a redraw. Once nothing remains, a run cancels the view's future and
 * posts MSG_SELECTED_ITEM.
 */
package com.mitador.ricepon.mvp.login.ui.widget.loopview;

/**
 * 自动恢复到中央item的 Runnable 类
 */
final class SmoothScrollTimerTask implements Runnable {

    final LoopView loopView;
    int realTotalOffset;
    int realOffset;
    int offset;

    public SmoothScrollTimerTask(LoopView loopView, int offset) {
        this.loopView = loopView;
        this.offset = offset;
        // Integer.MAX_VALUE marks "not started"; the first run copies offset into realTotalOffset.
        this.realTotalOffset = Integer.MAX_VALUE;
        this.realOffset = 0;
    }

    @Override
    public final void run() {
        if (realTotalOffset == Integer.MAX_VALUE) {
            realTotalOffset = offset;
        }
        //把要滚动的范围细分成10小份,按10小份单位来重绘
        realOffset = (int) ((float) realTotalOffset * 0.1F);

        // When a tenth truncates to zero, step by one toward zero so the remainder still ends at
        // zero; remaining 25 steps 2 each run until 19, then 1 each run.
        if (realOffset == 0) {
            if (realTotalOffset < 0) {
                realOffset = -1;
            } else {
                realOffset = 1;
            }
        }
        // Math.abs(x) <= 0 holds only for x == 0, so the finish branch runs on the call after the
        // last step.
        if (Math.abs(realTotalOffset) <= 0) {
            loopView.cancelFuture();
            loopView.handler.sendEmptyMessage(LoopView.MSG_SELECTED_ITEM);
        } else {
            loopView.totalScrollY = loopView.totalScrollY + realOffset;
            loopView.handler.sendEmptyMessage(LoopView.MSG_INVALIDATE);
            realTotalOffset = realTotalOffset - realOffset;
        }
    }
}
