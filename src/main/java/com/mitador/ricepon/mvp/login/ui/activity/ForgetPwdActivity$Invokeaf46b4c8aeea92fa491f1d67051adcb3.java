/*
 * Implements InvokeMethod so the AOP join point can run ForgetPwdActivity's onClick body, casting
 * args[0] to View and returning null after the call.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ForgetPwdActivity$Invokeaf46b4c8aeea92fa491f1d67051adcb3 implements InvokeMethod {

    @Override
    public Object invoke(Object target, Object[] args) {
        ((ForgetPwdActivity) target).onClick$$ec4f056fbddd3a6b7908368e260a3b11$$AndroidAOP((View) args[0]);
        return null;
    }
}
