/*
 * Lets the AOP join point run MyListen's click body: it casts the target, passes the first
 * argument as a View and returns null.
 */
package com.joe.ricepon.function.personal.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class VoteAdapter$MyListen$Invoke978a80d1818ac68398ff2b7dec941d4b implements InvokeMethod {

    @Override
    public Object invoke(final Object target, final Object[] args) {
        ((VoteAdapter.MyListen)target).onClick$$438c75e7e880c7cb63653263b84e4a67$$AndroidAOP((View)args[0]);
        return null;
    }
}
