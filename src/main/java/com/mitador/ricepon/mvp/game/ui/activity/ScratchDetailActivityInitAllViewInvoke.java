/*
 * Lets the join point reach the winning-record click target by casting the object to
 * ScratchDetailActivity and the first argument to View.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScratchDetailActivityInitAllViewInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((ScratchDetailActivity)obj)._lambda$initAllView$0$$5b8d2bd938ed17addf052d48ab94258c$$AndroidAOP((View) args[0]);
        return null;
    }
}
