/*
 * Calls the reduce-click body with args[0] cast to the row holder and args[1] to the view,
 * matching the order set in onReduceClick, and returns null.
 */
package com.mitador.ricepon.mvp.home.ui.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChooseMealsFoodAdapterReduceClickInvoke implements InvokeMethod{
@Override
            public Object invoke(Object aopAopObject, Object[] args) {
                ((ChooseMealsFoodAdapter) aopAopObject).lambda$getView$6$$8c4b287354c2a858f4505e550288aca1$$AndroidAOP(((ChooseMealsFoodAdapter.ViewHodler) args[0]), ((View) args[1]));
                
                return null;
            }
}
