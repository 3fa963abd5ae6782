/*
 * Forwards a join point's call to the activity's real click handler by casting the target and
 * passing args[0] as the View.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TakeOutOrFetchSelfActivityInvoker implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((TakeOutOrFetchSelfActivity) obj).onClick$$cf88ff524af25abe2dabc0b9d9d1021e$$AndroidAOP(
                (View) args[0]);
        return null;
    }
}
