package com.mitador.ricepon.mvp.home.ui.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class FoodFineItemAdapter$1$Invokecee9ca1f4e4800b88b44dc5b37576d66 implements InvokeMethod {

  @Override
  public Object invoke(Object  joinPointObject, Object[] args) {
    // args[0] must be the clicked View; it is passed to the plus icon click body.
    FoodFineItemAdapter$1 obj = (FoodFineItemAdapter$1) joinPointObject;
    obj.onClick$$91eb9ba3d825dc4fd2dd9c749d3c8476$$AndroidAOP((View) args[0] );
    return null;
  }
}
