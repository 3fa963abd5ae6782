/*
 * Implements InvokeMethod for RouletteActivity: casts $this, passes allArgs[0] as a View to its
 * onClick$$457db76a8d056725246ac872ce723e0c$$AndroidAOP method, and always returns null.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RouletteActivity$Invoke193a5533167a02762157d04ca759b789 implements InvokeMethod {
    @Override
    public Object invoke(Object $this, Object[] allArgs) {
        ((RouletteActivity)$this).onClick$$457db76a8d056725246ac872ce723e0c$$AndroidAOP((View)allArgs[0]);
        return null;
    }
}
