/*
 * Bridges AndroidAOP's InvokeMethod callback to MyAppToolbar's static back-button method: invoke
 * casts args[0] to Activity and args[1] to View, calls that method with them, and returns null
 * because the method is void.
 */
package com.mitador.ricepon.mvp.my.ui.widget;

import android.app.Activity;
import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
* 调用 MyAppToolbar._lambda$initDefault$0$$d8c8d058d7a6b8e22ee457bbd3f1640e$$AndroidAOP
*
*/
public class MyAppToolbar$Invoke2de3939f9704224fb7d7504d2a0c74b4 implements InvokeMethod{
    @Override
    public Object invoke(Object joinPoint, Object[] args) {
        MyAppToolbar._lambda$initDefault$0$$d8c8d058d7a6b8e22ee457bbd3f1640e$$AndroidAOP((Activity)args[0],(View)args[1]);
        return null;
    }

}
