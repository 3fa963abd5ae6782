/*
 * The AOP join point uses this to run the time-period dialog's real click handler. It casts the
 * target to the dialog and the first argument to a View, then returns null because the handler
 * returns void.
 */
package com.mitador.ricepon.mvp.home.ui.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChooseTimePeriodDialog$Invoke1194a8ef69f0ff1a2849f9e3bbd3a396 implements InvokeMethod {

    @Override
    public Object invoke(Object target, Object[] args) {
        ChooseTimePeriodDialog dialog;
        (dialog = (ChooseTimePeriodDialog)target).onClick$$0b8e0c19d667bc1fd4cd24eed24f71f1$$AndroidAOP((View)args[0]);
        return null;
    }
}
