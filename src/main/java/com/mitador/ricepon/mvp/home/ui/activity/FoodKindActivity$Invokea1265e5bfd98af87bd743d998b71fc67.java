/*
 * Bridges the click join point to FoodKindActivity's suffixed onClick body, casting the target and
 * passing args[0] as the View; returns null.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FoodKindActivity$Invokea1265e5bfd98af87bd743d998b71fc67 implements InvokeMethod {
    public Object invoke(Object target, Object[] args) {
        ((FoodKindActivity) target).onClick$$5eccb34a05c315477693613597e84f86$$AndroidAOP((View) args[0]);
        return null;
    }
}
