/*
 * Turns the click join point's stored call into a direct one: invoke takes the callback from
 * args[0] and the View from args[1], runs the AndroidAOP target method, and returns null because
 * it is void.
 */
package com.joe.ricepon.util;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class DialogUtils$ViewHepler$Invoke54004447b32b2913031cfaa97579b753 implements InvokeMethod {
   @Override
   public Object invoke(Object that, Object[] args) {
      DialogUtils.ViewHepler.ViewClickCallBack callBack = (DialogUtils.ViewHepler.ViewClickCallBack)args[0];
      View view = (View)args[1];
      DialogUtils.ViewHepler._lambda$setViewClick$0$$7ff2bddd14cf92758ac62be82bb85b66$$AndroidAOP(callBack, view);
      return null;
   }
}
