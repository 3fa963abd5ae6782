/*
 * Adapter given to the join point in RegisterClauseDialog.onCheckClauseTextClick: it casts the
 * target and the first argument, then calls onCheckClauseTextClickAop and returns null for the
 * void method.
 */
package com.joe.ricepon.function.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RegisterClauseDialog$Invokeae2007135cfe34a5a5b0935c6bfbe3c5 implements InvokeMethod {
    @Override
    public Object invoke(Object _this, Object[] args) {
        ((RegisterClauseDialog) _this).onCheckClauseTextClickAop((View) args[0]);
        return null;
    }
}
