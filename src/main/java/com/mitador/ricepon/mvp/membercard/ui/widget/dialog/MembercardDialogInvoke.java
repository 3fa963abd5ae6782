/*
 * Bridges the join point back to MembercardDialog. invoke casts the target, passes the first
 * argument as a View to the close handler body, and returns null because that handler is void.
 */
package com.mitador.ricepon.mvp.membercard.ui.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MembercardDialogInvoke implements InvokeMethod {
@Override
public Object invoke(Object invokeObject,Object[] argsValue){
MembercardDialog mTarget = (MembercardDialog)invokeObject;
mTarget.lambda$initView$0$$0746aced310bbb06ca968f80904609c7$$AndroidAOP((View)argsValue[0]);
return null;
}
}
