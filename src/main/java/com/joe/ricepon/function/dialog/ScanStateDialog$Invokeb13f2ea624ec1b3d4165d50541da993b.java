/*
 * Adapter given to the join point in ScanStateDialog.onClick: it casts the target and the first
 * argument, calls onClick$$d10ab2b9253805939fdda8256edcd400$$AndroidAOP, and returns null.
 */
package com.joe.ricepon.function.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScanStateDialog$Invokeb13f2ea624ec1b3d4165d50541da993b implements InvokeMethod {
    @Override
    public Object invoke(Object _this, Object[] args) {
        ((ScanStateDialog) _this).onClick$$d10ab2b9253805939fdda8256edcd400$$AndroidAOP((View) args[0]);
        return null;
    }
}
