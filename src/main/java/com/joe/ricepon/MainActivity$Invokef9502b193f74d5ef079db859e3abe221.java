/*
 * Unpacks two arguments for a MainActivity method: args[0] becomes an int through the library's
 * Conversions.intValue, args[1] is cast to View, and null is returned.
 */
package com.joe.ricepon;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MainActivity$Invokef9502b193f74d5ef079db859e3abe221 implements InvokeMethod {
    @Override
    public Object invoke(Object methodTarget, Object[] args) {
        ((MainActivity) methodTarget)._lambda$createBottomLL$11$$f4642f525dd85d2fef6ac43477f0eecf$$AndroidAOP(Conversions.intValue(args[0]), (View) args[1]);
        return null;
    }
}
