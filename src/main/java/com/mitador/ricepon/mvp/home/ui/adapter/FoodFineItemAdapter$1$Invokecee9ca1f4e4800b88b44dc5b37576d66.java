package com.mitador.ricepon.mvp.home.ui.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FoodFineItemAdapter$1$Invokecee9ca1f4e4800b88b44dc5b37576d66 implements InvokeMethod {

  @Override
  public Object invoke(Object  joinPointObject, Object[] args) {
    // args[0] must be the clicked View; it is passed to the plus icon click body.
    // The target is the anonymous listener, which has no name in source.
    try {
        joinPointObject.getClass().getMethod("onClick$$91eb9ba3d825dc4fd2dd9c749d3c8476$$AndroidAOP", View.class).invoke(joinPointObject, args[0]);
    } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
    }
    return null;
  }
}
