/*
 * Invocation hook for AndroidAOP: it casts the target to RestaurantDetailsFragment, passes the
 * first argument as a View to the fragment's real click body, and returns null.
 */
package com.mitador.ricepon.mvp.home.ui.fragment;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RestaurantDetailsFragment$Invokef7b5d881c8ede4bdac57d7703475d20b implements InvokeMethod{

    @Override
    public Object invoke(Object obj, Object[] objArr) {
        RestaurantDetailsFragment activity = (RestaurantDetailsFragment) obj;
        activity.onClick$$23194b07c1c17dfa7056351f7bcbc263$$AndroidAOP((View)objArr[0]);
        return null;
    }
}
