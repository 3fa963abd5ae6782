/*
 * InvokeMethod used by the receive button's join point: it casts the target to
 * BathExchangeCouponDialog and runs the receive click body with args[0] as the View.
 */
package com.mitador.ricepon.mvp.takefood.ui.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BathExchangeCouponDialog$Invokec7e8328d733b2cab1e29fba71ad3a707 implements InvokeMethod {

    @Override
    public Object invoke(Object object, Object[] args) {
        ((BathExchangeCouponDialog) object).lambda$initView$0$$731de8559b5e510a956d7900361f8735$$AndroidAOP((View)args[0]);
        return null;
    }
}
