/*
 * Forwards a join point call to the activity's suffixed onClick body, casting the target and
 * args[0] to View, and returns null because the body is void.
 */
package com.joe.ricepon.function.personal;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class AddOrEditReceiptAddressActivity$Invoke5c1b962247b138a8c12e300ef8496947 implements InvokeMethod {
    @Override
    public Object invoke(Object joinPointThis, Object[] args) {
        ((AddOrEditReceiptAddressActivity)joinPointThis).onClick$$2789901e0cb6719ed943b1aef46db3ed$$AndroidAOP(
        (View)args[0]);

        return null;
    }
}
