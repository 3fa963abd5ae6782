/*
 * Adapts the join point's generic invoke call to CommonDialogActivity's real click body: it casts
 * the target, passes args[0] as the clicked View and always returns null.
 */
package com.joe.ricepon.function.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CommonDialogActivity$Invoke2ccbabf7a458ac214566d7caa4c4286f implements InvokeMethod {
    @Override
    public Object invoke(Object _this, Object[] args) {
        ((CommonDialogActivity)_this).onClick$$aaf4037c80b53bdd85d31f38ef974f05$$AndroidAOP((View) args[0]);
        return null;
    }
}
