/*
 * Links the join point to the camera option: casts the target to FeedbackActivity and args[0] to
 * View, runs that option's body, and returns null.
 */
package com.joe.ricepon.function.personal;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FeedbackActivity$Invokea84c8eeaadd162b3cd03a22aaaffff71 implements  InvokeMethod{
   @Override
   public  Object invoke(Object ob,Object[] args){
       ((FeedbackActivity)ob)._lambda$initPopWindow$2$$2481741e11df6baf336370dbbe7ed7ab$$AndroidAOP((View)args[0]);
       return null;
    }
}
