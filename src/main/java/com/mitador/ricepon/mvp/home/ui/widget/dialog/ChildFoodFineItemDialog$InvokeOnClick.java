/*
 * Join point bridge for onClick: invoke casts the target and its single View argument back, runs
 * the click body and returns null.
 */
package com.mitador.ricepon.mvp.home.ui.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChildFoodFineItemDialog$InvokeOnClick implements InvokeMethod {
    @Override
    public Object invoke(Object $obj, Object[] $args) {
        ((ChildFoodFineItemDialog) $obj).onClick$$2b29e28e49d6e6bbc39e596f96fd428b$$AndroidAOP((View) $args[0]);
        return null;
    }
}
