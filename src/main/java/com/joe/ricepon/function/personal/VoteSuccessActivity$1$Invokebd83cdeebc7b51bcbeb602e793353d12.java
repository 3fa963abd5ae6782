/*
 * Lets the AndroidAOP InvokeMethod interface run the click handler of VoteSuccessActivity$1: it
 * casts the target and its first argument to a View, calls the handler and returns null.
 */
package com.joe.ricepon.function.personal;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class VoteSuccessActivity$1$Invokebd83cdeebc7b51bcbeb602e793353d12 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objArr) {
        ((VoteSuccessActivity$1) obj).onClick$$80825c0f207a6a32eb211306503e3700$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
