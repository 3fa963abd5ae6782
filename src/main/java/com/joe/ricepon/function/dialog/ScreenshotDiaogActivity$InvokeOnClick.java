/*
 * Invoker that the AOP join point calls to run the activity's real click body, casting the target
 * and its single View argument.
 */
package com.joe.ricepon.function.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScreenshotDiaogActivity$InvokeOnClick implements InvokeMethod {

    @Override
    public Object invoke(Object joinPointObject, Object[] args) {
        ((ScreenshotDiaogActivity)joinPointObject).onClick$$026c4344ed30cd82bb7b8e3d34463305$$AndroidAOP(
                ( View)args[ 0]);
        return null;
    }
}
