/*
 * Lets a reflective call reach TakeFoodInfoActivity's click handler: invoke casts target, passes
 * args[0] as the View and returns null.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TakeFoodInfoActivity$Invokecb3d43e9b437b27e405e259c0bf83e01 implements InvokeMethod {

    @Override
    public Object invoke(Object target, Object[] args) {
        ((TakeFoodInfoActivity) target).onClick$$b0a5718c811e2c86288a0620881db4b5$$AndroidAOP((View) args[0]);
        return null;
    }

}
