/*
 * Implements InvokeMethod by casting the target to NearbyRestaurantListAdapter$1 and calling its
 * AndroidAOP onClick variant with args[0] as a View; always returns null.
 */
package com.joe.ricepon.function.nearby.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NearbyRestaurantListAdapter$1$Invoke9f2e5607d22ed27ea357230840ccdf7e implements InvokeMethod {
    @Override
    public  Object invoke(Object obj, Object[] args){
        ((NearbyRestaurantListAdapter$1)obj).onClick$$ad38b5e371ff52590ca5534e8895f7f8$$AndroidAOP((View)args[0]);
        return null;
    }
}
