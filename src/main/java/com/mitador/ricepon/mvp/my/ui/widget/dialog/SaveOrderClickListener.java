/*
 * Turns a save-button click into a snapshot of the queue dialog's content layout by enabling and
 * building its drawing cache, then scheduling a SaveOrderCaptureTask on the dialog's handler.
 */
package com.mitador.ricepon.mvp.my.ui.widget.dialog;

import android.view.View;

//保存订单
class SaveOrderClickListener implements View.OnClickListener {
    final QueueSaveOrderDialog dialog;
    final QueueSaveOrderDialog.onSaveOrderListener listener;
    public SaveOrderClickListener(QueueSaveOrderDialog dialog, QueueSaveOrderDialog.onSaveOrderListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

        QueueSaveOrderDialog.getContentLayout(dialog).setDrawingCacheEnabled(true);
        QueueSaveOrderDialog.getContentLayout(dialog).buildDrawingCache();
        // The capture runs 100 ms later on the dialog's handler, and each click within that window
        // schedules its own task.
        QueueSaveOrderDialog.getHandler(dialog).postDelayed(new SaveOrderCaptureTask(this), 100);

    }
}
