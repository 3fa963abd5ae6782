/*
 * Adapts the AOP library's InvokeMethod call to WelcomeActivity: it casts the target and first
 * argument and runs the guide-image click body, returning null.
 */
package com.mitador.ricepon.mvp.home.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WelcomeActivity$InvokeOnGuideImageClick implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((WelcomeActivity)target).onGuideImageClickAndroidAOP((View)args[0]);
        return null;
    }
}
