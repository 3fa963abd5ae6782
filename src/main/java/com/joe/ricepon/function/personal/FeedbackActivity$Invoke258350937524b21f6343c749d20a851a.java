/*
 * Links the join point to the album option: casts the target to FeedbackActivity and args[0] to
 * View, runs that option's body, and returns null.
 */
package com.joe.ricepon.function.personal;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FeedbackActivity$Invoke258350937524b21f6343c749d20a851a implements  InvokeMethod{
   @Override
   public  Object invoke(Object ob,Object[] args){
       ((FeedbackActivity)ob)._lambda$initPopWindow$3$$2481741e11df6baf336370dbbe7ed7ab$$AndroidAOP((View)args[0]);
       return null;
    }
}
