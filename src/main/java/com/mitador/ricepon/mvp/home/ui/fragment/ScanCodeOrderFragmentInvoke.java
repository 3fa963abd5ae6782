/*
 * Invoke target AndroidAOP uses to run the fragment's renamed click method, casting the first
 * argument to View and returning null.
 */
package com.mitador.ricepon.mvp.home.ui.fragment;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScanCodeOrderFragmentInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object paramThis, Object[] args) {
        ((ScanCodeOrderFragment) paramThis).onClick$$9acbe069db3e6ae61f1aa8824c72e175$$AndroidAOP(
                (android.view.View) args[0]);
        return null;
    }
}
