/*
 * Lets the click join point run the activity's real click body: it casts the target, passes
 * args[0] as the View, and returns null for the void method.
 */
package com.joe.ricepon.function.personal;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class  CouponDetailsSlideActivity$InvokeOnClick implements  InvokeMethod{
    @Override
    public Object invoke(Object object ,Object[] args) {
        CouponDetailsSlideActivity target = (CouponDetailsSlideActivity) object;
        target.onClick$$7849ddab5b08d5f9bd26ce073e7655f5$$AndroidAOP(((View) args[0]));
        return   null;
    }
}
