/*
 * Invoker that the AOP join point calls to run the activity's real share body, converting the
 * first argument to a String before passing it on.
 */
package com.joe.ricepon.function.dialog;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ScreenshotDiaogActivity$InvokeShowShare implements InvokeMethod {

    @Override
    public Object invoke(Object joinPointObject, Object[] args) {
        ((ScreenshotDiaogActivity)joinPointObject).showShare$$8948fa3224e8963a559949ffe91a9e28$$AndroidAOP(
                Conversions.stringValue(args[ 0]));
        return null;
    }
}
