/*
 * Forwards the aspect's proceed call to ReadyOrderCodeDialog.onOrderQrClickedAop, casting the
 * target, the order code bean at index 0 and the View at index 1, and returns null.
 */
package com.mitador.ricepon.mvp.my.ui.widget.dialog;

import android.view.View;

import com.mitador.ricepon.mvp.my.model.bean.AddReadyOrder;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ReadyOrderCodeDialogOrderQrInvoker implements InvokeMethod {

    @Override
    public Object invoke(Object aopThisObject, Object[] args) {
        ((ReadyOrderCodeDialog) aopThisObject).onOrderQrClickedAop((AddReadyOrder.DataBean.OrderCodeBean) args[0], (View) args[1]);
        return null;
    }
}
