/*
 * Invoke target AndroidAOP uses to run the unbind dialog's renamed click method, casting the first
 * argument to View and returning null.
 */
package com.mitador.ricepon.mvp.home.ui.fragment;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScanCodeOrderFragmentOnClickInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object paramThis, Object[] args) {
        ((ScanCodeOrderFragment.OnClick) paramThis).onClick$$f73c13794173c701888c5ec2f0a5ea5c$$AndroidAOP(
                (android.view.View) args[0]);
        return null;
    }
}
