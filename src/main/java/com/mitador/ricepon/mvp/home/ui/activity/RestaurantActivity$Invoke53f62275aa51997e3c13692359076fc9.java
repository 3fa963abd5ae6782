/*
 * Bridges a join point to RestaurantActivity's suffixed clearShoppingCard body, casting the target
 * and ignoring args; returns null.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RestaurantActivity$Invoke53f62275aa51997e3c13692359076fc9 implements InvokeMethod {
    public Object invoke(Object target, Object[] args) {
        ((RestaurantActivity) target).clearShoppingCard$$9a5f9d2d9deeced0b2e0dae474b2cd1c$$AndroidAOP();
        return null;
    }
}
