/*
 * Bridges a join point to RestaurantActivity's suffixed expandOrCollapseShoppingCart body, casting
 * the target and ignoring args; returns null.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RestaurantActivity$Invoke3c5db8607652e74c1cd93a6908a5e602 implements InvokeMethod {
    public Object invoke(Object target, Object[] args) {
        ((RestaurantActivity) target).expandOrCollapseShoppingCart$$9a5f9d2d9deeced0b2e0dae474b2cd1c$$AndroidAOP();
        return null;
    }
}
