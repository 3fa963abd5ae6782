/*
 * Bridges the delete-dialog click join point to its body: invoke casts the target to
 * DeleteListener, passes args[0] as a View to
 * onClick$$8bf8a09f0cccb6ee2283a54b3a886dce$$AndroidAOP and returns null, since that method is
 * void.
 */
package com.joe.ricepon.function.personal;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ReceiptAddressListActivity$DeleteListener$Invoke488d4dd8ede41de137da2cb73597e2e4 implements InvokeMethod {
  @Override
  public Object invoke(final Object object, final Object[] args) {
     com.joe.ricepon.function.personal.ReceiptAddressListActivity.DeleteListener obj = (com.joe.ricepon.function.personal.ReceiptAddressListActivity.DeleteListener) object;
    obj.onClick$$8bf8a09f0cccb6ee2283a54b3a886dce$$AndroidAOP((View) args[0]);
    return null;
    }
}
