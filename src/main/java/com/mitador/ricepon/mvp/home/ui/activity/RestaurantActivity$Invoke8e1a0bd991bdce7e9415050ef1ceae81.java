/*
 * Bridges a join point to RestaurantActivity's suffixed goConfirmOrder body, casting the target
 * and ignoring args; returns null.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RestaurantActivity$Invoke8e1a0bd991bdce7e9415050ef1ceae81 implements InvokeMethod {
    public Object invoke(Object target, Object[] args) {
        ((RestaurantActivity) target).goConfirmOrder$$9a5f9d2d9deeced0b2e0dae474b2cd1c$$AndroidAOP();
        return null;
    }
}
