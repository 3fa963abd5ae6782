/*
 * Lets the AOP join point run TagListView's click body: invoke casts the target to TagListView and
 * its single argument to View, then returns null.
 */
package com.joe.ricepon.view.tagview;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TagListView$InvokeOnClick implements InvokeMethod {
  public TagListView$InvokeOnClick() {
  }

  public Object invoke(Object obj, Object[] objArr) {
    ((TagListView)obj).onClick$$1836ab5a221b426ab13aea6808a8ebc8$$AndroidAOP((View)objArr[0]);
    return null;
  }
}
