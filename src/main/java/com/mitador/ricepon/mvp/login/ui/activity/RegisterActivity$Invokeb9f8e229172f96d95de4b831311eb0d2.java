/*
 * Lets the join point built in RegisterActivity.onClick call the real click handler: it casts the
 * target to RegisterActivity and args[0] to View, and returns null because the handler is void.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RegisterActivity$Invokeb9f8e229172f96d95de4b831311eb0d2 implements InvokeMethod {

    @Override
    public Object invoke(Object target,Object[] args) {
        ((RegisterActivity)target).onClick$$ac4e4b849572327e051454bb8d4f0077$$AndroidAOP((View)args[0]);
        return null;
    }

}
