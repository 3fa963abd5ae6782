/*
 * Invoke target AndroidAOP uses to run BottomBtnClick's renamed click method, casting the first
 * argument to View and returning null.
 */
package com.mitador.ricepon.mvp.home.ui.fragment;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScanCodeOrderFragmentBottomBtnClickInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object paramThis, Object[] args) {
        ((ScanCodeOrderFragment.BottomBtnClick) paramThis).onClick$$ca4bb21865498e3bbbe35a8d1445c81c$$AndroidAOP(
                (android.view.View) args[0]);
        return null;
    }
}
