/*
 * Connects the click join point to RestaurantMapActivity's real click body by casting the target
 * and its first argument to View, and returns null because that body is void.
 */
package com.joe.ricepon.function.google;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RestaurantMapActivity$Invoke9886edb46c03c4d44780f6ee347239cc implements InvokeMethod {
    @Override
    public Object invoke(Object thisObject, Object[] args) {
        ((RestaurantMapActivity) (thisObject)).onClick$$7dceab5e69acca5f1f1ac57ab9495dc2$$AndroidAOP((View) args[0]);
        return null;
    }
}
