/*
 * Implements InvokeMethod for RouletteActivity$2: casts $this, passes allArgs[0] as a View to its
 * onClick$$348d2708ae1306f32bbcc6e524eb77a9$$AndroidAOP method, and always returns null.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RouletteActivity$2$Invokef8142e232e17c560a8414712be663094 implements InvokeMethod {
    @Override
    public Object invoke(Object $this, Object[] allArgs) {
        ((RouletteActivity$2)$this).onClick$$348d2708ae1306f32bbcc6e524eb77a9$$AndroidAOP((View)allArgs[0]);
        return null;
    }
}
