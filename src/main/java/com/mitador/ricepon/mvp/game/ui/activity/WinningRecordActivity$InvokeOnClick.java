/*
 * Connects the AndroidAOP join point back to WinningRecordActivity: invoke casts the target and
 * first argument, then runs the real click body.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WinningRecordActivity$InvokeOnClick implements InvokeMethod {

    @Override
    public Object invoke(Object aopObject, Object[] more) {
        ((WinningRecordActivity) aopObject).onClick$$33c2c2403c9d4efe2ddece9fe303d884$$AndroidAOP(((View) more[0]));
        return null;

    }
}
