/*
 * Adapter given to the join point in RegisterClauseDialog.onAgreeClick: it casts the target and
 * the first argument, then calls onAgreeClickAop and returns null because that method is void.
 */
package com.joe.ricepon.function.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RegisterClauseDialog$Invokefb7f7315669c94782adbcbed7b07bfca implements InvokeMethod {
    @Override
    public Object invoke(Object _this, Object[] args) {
        ((RegisterClauseDialog) _this).onAgreeClickAop((View) args[0]);
        return null;
    }
}
