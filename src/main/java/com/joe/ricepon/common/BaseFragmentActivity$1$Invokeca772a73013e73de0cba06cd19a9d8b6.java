package com.joe.ricepon.common;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

// Calls the original dialog click body of BaseFragmentActivity's DialogListener.
public class BaseFragmentActivity$1$Invokeca772a73013e73de0cba06cd19a9d8b6 implements InvokeMethod {

    /**
     * targetObject must be the anonymous DialogListener and args[0] the clicked View; always
     * returns null.
     */
    @Override
    public Object invoke(Object targetObject, Object[] args) {
		 // The target is the anonymous DialogListener, which has no name in source.
		 try {
		     targetObject.getClass().getMethod("onClick$$752b0da6acf88b4547529b95e0e154b0$$AndroidAOP", View.class).invoke(targetObject, args[0]);
		 } catch (ReflectiveOperationException e) {
		     throw new IllegalStateException(e);
		 }
         return null;
    }

}
