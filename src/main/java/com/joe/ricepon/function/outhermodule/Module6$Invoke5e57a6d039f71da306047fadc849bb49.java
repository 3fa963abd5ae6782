/*
 * Forwards a join point call to Module6's onClick$$fa6b49f5aadcbd943a870f3249035d8c$$AndroidAOP
 * body, casting the target to Module6 and args[0] to View, and returns null because that body is
 * void.
 */
package com.joe.ricepon.function.outhermodule;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class Module6$Invoke5e57a6d039f71da306047fadc849bb49 implements InvokeMethod {
    @Override
    public Object invoke(Object joinPointThis, Object[] args) {
        ((Module6)joinPointThis).onClick$$fa6b49f5aadcbd943a870f3249035d8c$$AndroidAOP(
        (View)args[0]);

        return null;
    }
}
