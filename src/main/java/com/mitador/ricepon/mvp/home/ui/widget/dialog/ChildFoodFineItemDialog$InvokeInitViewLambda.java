/*
 * Join point bridge for the rl_close click: invoke casts the target back to the dialog and runs
 * its body, which cancels the dialog.
 */
package com.mitador.ricepon.mvp.home.ui.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ChildFoodFineItemDialog$InvokeInitViewLambda implements InvokeMethod {
    @Override
    public Object invoke(Object $obj, Object[] $args) {
        ((ChildFoodFineItemDialog) $obj)._lambda$initView$0$$2b29e28e49d6e6bbc39e596f96fd428b$$AndroidAOP((View) $args[0]);
        return null;
    }
}
