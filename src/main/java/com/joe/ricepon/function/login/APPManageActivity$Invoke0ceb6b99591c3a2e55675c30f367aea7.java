/*
 * Adapts APPManageActivity's upload-log body method to the InvokeMethod interface. It ignores
 * params and always returns null.
 */
package com.joe.ricepon.function.login;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class APPManageActivity$Invoke0ceb6b99591c3a2e55675c30f367aea7 implements InvokeMethod{

  @Override
  public Object invoke(Object obj, Object[] params) {
    ((APPManageActivity)obj).clickUploadLogcat$$b25ac8f4491d86374d779e0fe23bca4a$$AndroidAOP();
    return null;
  }
}
