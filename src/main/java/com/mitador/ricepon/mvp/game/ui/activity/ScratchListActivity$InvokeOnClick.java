/*
 * Connects the AndroidAOP join point back to ScratchListActivity: invoke casts the target and
 * first argument, then runs the real click body.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScratchListActivity$InvokeOnClick implements InvokeMethod {

    @Override
    public Object invoke(Object aopObject, Object[] more) {
        ((ScratchListActivity) aopObject).onClick$$ddbf37de0f4cec85154bfaa28812fdea$$AndroidAOP(((View) more[0]));
        return null;

    }
}
