/*
 * Links the join point to the main click handler: casts the target to FeedbackActivity and args[0]
 * to View, runs the click body, and returns null.
 */
package com.joe.ricepon.function.personal;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FeedbackActivity$Invokeaa25d8ff68529db5e7713ca8cb4eb2d1 implements  InvokeMethod{
   @Override
   public  Object invoke(Object ob,Object[] args){
       ((FeedbackActivity)ob).onClick$$2481741e11df6baf336370dbbe7ed7ab$$AndroidAOP((View)args[0]);
       return null;
    }
}
