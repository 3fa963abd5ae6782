/*
 * Routes the join point's generic call to the add-click body: it casts the target to
 * ChooseMealsFoodAdapter and args[0] to a View, and returns null because the body is void.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChooseMealsFoodAdapterAddClickInvoke implements InvokeMethod{
@Override
            public Object invoke(Object aopAopObject, Object[] args) {
                ((ChooseMealsFoodAdapter) aopAopObject).lambda$getView$5$$eb84d100970918935475c47bb8e972fd$$AndroidAOP(((View) args[0]));
                
                return null;
            }
}
