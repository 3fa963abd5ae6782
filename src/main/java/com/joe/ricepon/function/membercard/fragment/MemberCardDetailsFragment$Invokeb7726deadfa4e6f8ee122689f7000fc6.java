/*
 * Adapts the details fragment's click handler to the AndroidAOP InvokeMethod interface: invoke
 * casts the target and its first argument, calls the handler, and returns null because the handler
 * is void.
 */
package com.joe.ricepon.function.membercard.fragment;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MemberCardDetailsFragment$Invokeb7726deadfa4e6f8ee122689f7000fc6 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((MemberCardDetailsFragment)target).onClick$$f2dc9b9991ebdf1db333f0e561ffef1a$$AndroidAOP((android.view.View)args[0]);
        return null;
    }
}
