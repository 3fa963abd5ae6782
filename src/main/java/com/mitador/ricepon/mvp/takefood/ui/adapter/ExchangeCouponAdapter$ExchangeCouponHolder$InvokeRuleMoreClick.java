/*
 * Bridges AndroidAOP's InvokeMethod callback to the coupon row's rule toggle: invoke casts the
 * weave target to ExchangeCouponHolder, passes the first argument as the View, and returns null.
 */
package com.mitador.ricepon.mvp.takefood.ui.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 切片类
 */
public class ExchangeCouponAdapter$ExchangeCouponHolder$InvokeRuleMoreClick implements InvokeMethod {
    public ExchangeCouponAdapter$ExchangeCouponHolder$InvokeRuleMoreClick (){

    }

    @Override
    public Object invoke(Object weaveTarget, Object[] weaveArgs) {
        ((ExchangeCouponAdapter.ExchangeCouponHolder) weaveTarget)._lambda$setData$4$$15ab45c00a657830ccf92b37e829f511$$AndroidAOP((View) weaveArgs[0]);
        return null;
    }
}
