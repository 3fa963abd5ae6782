/*
 * Lets a join point run the title bar click body directly: invoke casts the target and first
 * argument, calls it, and returns null.
 */
package com.joe.ricepon.function.message;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MessageWebActivity$Invokedca21ab45a46100b0def95ef4db6f6a8 implements InvokeMethod {
    @Override
    public Object invoke(Object invokeObj, Object[] argObjects) {
        ((MessageWebActivity)invokeObj)._lambda$initTopBar$0$$27ae90a8456202da350be16adeb88e43$$AndroidAOP(((View)argObjects[0]));
        return null;
    }
}
