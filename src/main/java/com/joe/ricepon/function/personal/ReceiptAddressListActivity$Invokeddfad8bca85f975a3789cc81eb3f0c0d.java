/*
 * Bridges the activity's own click join point to its body: invoke casts the target to
 * ReceiptAddressListActivity, passes args[0] as a View to
 * onClick$$9a761e2ada261d423168b6c85a982b05$$AndroidAOP and returns null for void.
 */
package com.joe.ricepon.function.personal;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ReceiptAddressListActivity$Invokeddfad8bca85f975a3789cc81eb3f0c0d implements InvokeMethod {
  @Override
  public Object invoke(final Object object, final Object[] args) {
     com.joe.ricepon.function.personal.ReceiptAddressListActivity obj = (com.joe.ricepon.function.personal.ReceiptAddressListActivity) object;
    obj.onClick$$9a761e2ada261d423168b6c85a982b05$$AndroidAOP((View) args[0]);
    return null;
    }
}
