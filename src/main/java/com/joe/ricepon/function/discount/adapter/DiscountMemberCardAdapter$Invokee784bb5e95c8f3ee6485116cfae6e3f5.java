/*
 * Lets the click join point call DiscountMemberCardAdapter's click body: invoke casts the target
 * and the two arguments, forwards them and returns null.
 */
package com.joe.ricepon.function.discount.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.joe.ricepon.entity.NewsInfoChild;

public class DiscountMemberCardAdapter$Invokee784bb5e95c8f3ee6485116cfae6e3f5 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] argValues) {
        ((DiscountMemberCardAdapter)obj)._lambda$onBindViewHolder$0$$f1ec79ed2db56289b5838672dae4ddf9$$AndroidAOP((NewsInfoChild)argValues[0], (View)argValues[1]);
        return null;
    }
}
