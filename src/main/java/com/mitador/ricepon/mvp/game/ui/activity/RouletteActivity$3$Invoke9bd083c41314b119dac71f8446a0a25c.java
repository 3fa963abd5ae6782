/*
 * Implements InvokeMethod for RouletteActivity$3: casts $this, passes allArgs[0] as a View to its
 * onClick$$2d9661492e131da3757bc51f5216c01d$$AndroidAOP method, and always returns null.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RouletteActivity$3$Invoke9bd083c41314b119dac71f8446a0a25c implements InvokeMethod {
    @Override
    public Object invoke(Object $this, Object[] allArgs) {
        ((RouletteActivity$3)$this).onClick$$2d9661492e131da3757bc51f5216c01d$$AndroidAOP((View)allArgs[0]);
        return null;
    }
}
