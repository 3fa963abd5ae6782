/*
 * Bridges a click join point to RestaurantActivity's suffixed onClick body, casting the target and
 * passing args[0] as the View; returns null.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RestaurantActivity$Invoke8c1b0a1509296f3c67c5b79eeb09b64a implements InvokeMethod {
    public Object invoke(Object target, Object[] args) {
        ((RestaurantActivity) target).onClick$$dc9d8345f719c692344ee04e3a33e5de$$AndroidAOP((View) args[0]);
        return null;
    }
}
