/*
 * Forwards the aspect's proceed call to ReadyOrderCodeDialog.onCloseClickedAop, casting the target
 * and its single View argument, and returns null.
 */
package com.mitador.ricepon.mvp.my.ui.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ReadyOrderCodeDialogCloseInvoker implements InvokeMethod {

    @Override
    public Object invoke(Object aopThisObject, Object[] args) {
        ((ReadyOrderCodeDialog) aopThisObject).onCloseClickedAop((View) args[0]);
        return null;
    }
}
