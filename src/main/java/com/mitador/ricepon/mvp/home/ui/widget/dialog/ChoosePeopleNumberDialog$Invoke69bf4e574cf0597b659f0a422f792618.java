/*
 * The AOP join point uses this to run the people-number dialog's real click handler. It casts the
 * target to the dialog and the first argument to a View, then returns null because the handler
 * returns void.
 */
package com.mitador.ricepon.mvp.home.ui.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChoosePeopleNumberDialog$Invoke69bf4e574cf0597b659f0a422f792618 implements InvokeMethod {

    @Override
    public Object invoke(Object target, Object[] args) {
        ChoosePeopleNumberDialog dialog;
        (dialog = (ChoosePeopleNumberDialog)target).onClick$$55f64af43812857128795e9b30f37858$$AndroidAOP((View)args[0]);
        return null;
    }
}
