/*
 * Forwards a join point call to DeleteListener's suffixed onClick body, casting the target to
 * DeleteListener and args[0] to View, and returns null because the body is void.
 */
package com.joe.ricepon.function.personal;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class AddOrEditReceiptAddressActivity$DeleteListener$Invoke8439cf88d3b0385627bf13e5a6b53139 implements InvokeMethod {
    @Override
    public Object invoke(Object joinPointThis, Object[] args) {
        ((AddOrEditReceiptAddressActivity.DeleteListener)joinPointThis).onClick$$ba12ee1ad5433f90eed2ac752de015c6$$AndroidAOP(
        (View)args[0]);

        return null;
    }
}
