/*
 * Forwards a join-point call to the activity's suffixed onClick method, casting the target to the
 * activity and the first argument to View, then returns null.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FoodFineItemActivityOnClickInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((FoodFineItemActivity)obj).onClick$$d5c9fd85c04b556df22b109af481779d$$AndroidAOP((View)args[0]);
        return null;
    }
}
