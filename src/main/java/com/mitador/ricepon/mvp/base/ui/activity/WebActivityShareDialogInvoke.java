/*
 * Completes the share-dialog join point: invoke casts the target to WebActivity, runs its suffixed
 * share-dialog method, ignores args and returns null.
 */
package com.mitador.ricepon.mvp.base.ui.activity;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WebActivityShareDialogInvoke implements InvokeMethod {
  @Override
  public Object invoke(Object target, Object[] args) {
    ((WebActivity) target).showShareDialog$$497df0d27a06ab21995218ccdeea8f5c$$AndroidAOP();
    return null;
  }
}
