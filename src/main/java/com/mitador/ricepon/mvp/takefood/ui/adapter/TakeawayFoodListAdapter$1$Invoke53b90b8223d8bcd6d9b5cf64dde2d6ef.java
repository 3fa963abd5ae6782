package com.mitador.ricepon.mvp.takefood.ui.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * The join point calls this to run the add button's click body. object is the listener and args[0]
 * is the clicked view.
 */
public class TakeawayFoodListAdapter$1$Invoke53b90b8223d8bcd6d9b5cf64dde2d6ef implements InvokeMethod{
    @Override
    public Object invoke(Object object, Object[] args) {
        ((TakeawayFoodListAdapter$1) object).onClick$$4d79d171197a1fa057902e84f084ef99$$AndroidAOP((View) args[0]);
        return null;
    }
}
