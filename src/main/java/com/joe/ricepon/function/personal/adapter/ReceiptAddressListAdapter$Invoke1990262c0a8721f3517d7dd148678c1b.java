/*
 * Bridges the join point back to the adapter by casting the target and both arguments in order,
 * running the edit-click body and returning null.
 */
package com.joe.ricepon.function.personal.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.joe.ricepon.entity.ReceiptAddressInfo;

public class ReceiptAddressListAdapter$Invoke1990262c0a8721f3517d7dd148678c1b implements InvokeMethod {
    @Override
    public Object invoke(Object that,Object[] args){
        ((ReceiptAddressListAdapter)that)._lambda$getView$0$$396a73b5029bad6c9ce985aa123cfd1c$$AndroidAOP((ReceiptAddressInfo)args[0],(View)args[1]);
        return null;
    }
}
