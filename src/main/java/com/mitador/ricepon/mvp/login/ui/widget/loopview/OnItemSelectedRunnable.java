/*
 * Runnable that passes the LoopView's current getSelectedItem() to its onItemSelectedListener,
 * which must be set before this runs.
 */
package com.mitador.ricepon.mvp.login.ui.widget.loopview;

/**
 * 用于回调的 Runnable 类
 */
final class OnItemSelectedRunnable implements Runnable {

    final LoopView loopView;

    public OnItemSelectedRunnable(LoopView loopView) {
        this.loopView = loopView;
    }

    @Override
    public final void run() {
        loopView.onItemSelectedListener.onItemSelected(loopView.getSelectedItem());
    }
}
