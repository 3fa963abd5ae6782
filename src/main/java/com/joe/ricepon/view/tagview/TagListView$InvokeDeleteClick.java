/*
 * Connects the AOP join point to TagListView's delete handler by casting the target and three
 * arguments to TagListView, TagView, Tag and View, then returning null.
 */
package com.joe.ricepon.view.tagview;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TagListView$InvokeDeleteClick implements InvokeMethod {
  public TagListView$InvokeDeleteClick() {
  }

  public Object invoke(Object obj, Object[] objArr) {
    ((TagListView)obj).lambda$inflateTagView$0$$bf5cdc2bb9bc111c63201a20d69efd7e$$AndroidAOP((TagView)objArr[0], (Tag)objArr[1], (View)objArr[2]);
    return null;
  }
}
