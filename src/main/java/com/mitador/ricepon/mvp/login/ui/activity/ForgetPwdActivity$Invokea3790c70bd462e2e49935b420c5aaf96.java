/*
 * Implements InvokeMethod so the AOP join point can run the body of ForgetPwdActivity's
 * showCaptchaDialog on the target, ignoring args and returning null.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ForgetPwdActivity$Invokea3790c70bd462e2e49935b420c5aaf96 implements InvokeMethod {

    @Override
    public Object invoke(Object target, Object[] args) {
        ((ForgetPwdActivity) target).showCaptchaDialog$$a1a24340e1cbab0758bc16468f2135d3$$AndroidAOP();
        return null;
    }
}
