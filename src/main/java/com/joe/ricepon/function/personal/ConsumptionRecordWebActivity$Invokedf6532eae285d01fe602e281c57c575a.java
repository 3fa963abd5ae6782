/*
 * Lets the click join point run the activity's real click body by casting the target and first
 * argument, calling that method and returning null.
 */
package com.joe.ricepon.function.personal;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ConsumptionRecordWebActivity$Invokedf6532eae285d01fe602e281c57c575a implements InvokeMethod {

  public Object invoke(Object obj, Object[] args) {
     ((ConsumptionRecordWebActivity) obj).onClick$$3e5d948b158c28299e250ecc36121ade$$AndroidAOP(((View)  args[0]));
     return null;
  }

}
