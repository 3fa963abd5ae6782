/*
 * Calls the showChooseMealsDialog body: the position boxed by showChooseMealsDialog is unboxed
 * with Conversions.intValue and the holder is cast back; returns null because the body is void.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChooseMealsFoodAdapterShowDialogInvoke implements InvokeMethod{
@Override
            public Object invoke(Object aopAopObject, Object[] args) {
                ((ChooseMealsFoodAdapter) aopAopObject).showChooseMealsDialog$$278b4b11191650fe16ffcd51eec520cd$$AndroidAOP(Conversions.intValue(args[0]), ((ChooseMealsFoodAdapter.ViewHodler) args[1]));
                
                return null;
            }
}
