/*
 * Links the join point to the cancel option: casts the target to FeedbackActivity and args[0] to
 * View, runs that option's body, and returns null.
 */
package com.joe.ricepon.function.personal;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FeedbackActivity$Invoke86d74cad42322624952410127db3e97c implements  InvokeMethod{
   @Override
   public  Object invoke(Object ob,Object[] args){
       ((FeedbackActivity)ob)._lambda$initPopWindow$4$$2481741e11df6baf336370dbbe7ed7ab$$AndroidAOP((View)args[0]);
       return null;
    }
}
