/*
 * Adapts the AOP InvokeMethod callback by casting the target to PersonalDataModifyActivity and
 * calling its renamed click handler with args[0] as a View, then returning null.
 */
package com.joe.ricepon.function.personal;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PersonalDataModifyActivity$InvokeOnClick implements InvokeMethod {

    @Override
    public Object invoke(Object target,Object[] args) {
        PersonalDataModifyActivity sourceImp = (PersonalDataModifyActivity) target;
        sourceImp.onClick$$02449f4c9658142649cd49f8e3eb259e$$AndroidAOP((android.view.View) args[0]);
        return null;
    }

}
