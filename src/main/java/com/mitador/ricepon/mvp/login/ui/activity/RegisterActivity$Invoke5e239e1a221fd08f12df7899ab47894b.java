/*
 * Lets the join point built in showCaptchaDialog call the real handler: it casts the target to
 * RegisterActivity, runs showCaptchaDialog$$a4912558bd30696a8dd8cdfd0bdbf2ab$$AndroidAOP, ignores
 * args and returns null.
 */
package com.mitador.ricepon.mvp.login.ui.activity;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RegisterActivity$Invoke5e239e1a221fd08f12df7899ab47894b implements InvokeMethod {

    @Override
    public Object invoke(Object target,Object[] args) {
        ((RegisterActivity)target).showCaptchaDialog$$a4912558bd30696a8dd8cdfd0bdbf2ab$$AndroidAOP();return null;
    }

}
