/*
 * Lets the join point reach the receive-click target: casts the object to PrizeEraseStatusListener
 * and the first argument to View, then returns null.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScratchDetailActivityEraseListenerInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((ScratchDetailActivity.PrizeEraseStatusListener) obj)._lambda$onCompleted$0$$dcc8ada57d2ec13c9696390333a4139a$$AndroidAOP((View) args[0]);
        return null;
    }
}
