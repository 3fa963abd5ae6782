/*
 * Casts the target to MainActivity and runs one of its View-taking methods with args[0] cast to
 * View, then returns null.
 */
package com.joe.ricepon;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MainActivity$Invoke5d5ef56bd90745212556b929dd889b7c implements InvokeMethod {
    @Override
    public Object invoke(Object methodTarget, Object[] args) {
        ((MainActivity) methodTarget)._lambda$tipOpenNotificationEnabled$0$$99f43d6b22bfcbec0d63a43209312395$$AndroidAOP((View) args[0]);
        return null;
    }
}
