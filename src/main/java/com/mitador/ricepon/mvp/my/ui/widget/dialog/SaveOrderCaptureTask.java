/*
 * Runs after the save button's delay, reads the content layout's drawing cache as a bitmap, and
 * passes it to the save listener if one is set.
 */
package com.mitador.ricepon.mvp.my.ui.widget.dialog;

import android.graphics.Bitmap;

//保存订单
class SaveOrderCaptureTask implements Runnable {
    final SaveOrderClickListener clickListener;
    public SaveOrderCaptureTask(SaveOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }
    @Override
    public void run() {
        Bitmap bitmap = QueueSaveOrderDialog.getContentLayout(clickListener.dialog).getDrawingCache();
        if (clickListener.listener != null) {
            clickListener.listener.onSaveOrder(bitmap);
        }
        // The cache is freed as soon as the callback returns, so the listener must finish with the
        // bitmap or copy it before returning.
        QueueSaveOrderDialog.getContentLayout(clickListener.dialog).destroyDrawingCache();
    }
}
