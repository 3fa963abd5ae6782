/*
 * Runs BookSeatActivity's real click handler for the click join point, casting the target and
 * first argument; returns null because the handler is void.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BookSeatOnClickInvoker implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] args) {
        ((BookSeatActivity) object).onClick$$c7afb72cbbbee1946190633876cf7392$$AndroidAOP((View) args[0]);
        return null;
    }
}
