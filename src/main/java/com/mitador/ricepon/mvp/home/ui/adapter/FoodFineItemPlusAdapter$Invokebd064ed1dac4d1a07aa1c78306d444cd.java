/*
 * Bridges a join point to the iv_plus_add click body. invoke ignores obj, casts args[0] to a
 * Top1Bean and args[1] to a View, and calls
 * FoodFineItemPlusAdapter._lambda$getView$1$$ffbeea9e5dd22ef3246ef00a3399dba7$$AndroidAOP. It
 * returns null because that method is void, and the args order must match the setArgs call that
 * supplies it.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.view.View;

import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FoodFineItemPlusAdapter$Invokebd064ed1dac4d1a07aa1c78306d444cd implements InvokeMethod{
    @Override
    public Object invoke(Object obj, Object[] args) {
        FoodFineItemPlusAdapter._lambda$getView$1$$ffbeea9e5dd22ef3246ef00a3399dba7$$AndroidAOP((FoodFineItem.DataBean.Top1Bean)args[0],(View)args[1]);
        return null;
    }
}
