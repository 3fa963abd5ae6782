/*
 * Adapts the join point's generic invoke call to the activity's real click handler by casting the
 * target to FetchSelfFoodActivity and the first argument to View, then returning null.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FetchSelfFoodActivity$Invoke81b1f05dd463463128991981f7272719 implements InvokeMethod {
    @Override
    public Object invoke(Object aopInvokeAbleObj, Object[] aopArgs) {
        ((FetchSelfFoodActivity) aopInvokeAbleObj).onClick$$1427858d404a33e7f9a143eec49a9a57$$AndroidAOP((View) aopArgs[0]);
        return null;
    }
}
