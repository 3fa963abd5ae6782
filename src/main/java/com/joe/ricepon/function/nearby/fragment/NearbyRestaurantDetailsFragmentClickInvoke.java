/*
 * Lets the AOP join point run the fragment's real click handler by casting the target and its
 * single View argument.
 */
package com.joe.ricepon.function.nearby.fragment;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NearbyRestaurantDetailsFragmentClickInvoke implements InvokeMethod {
  @Override
  public Object invoke(Object obj, Object[] args) {
    ((NearbyRestaurantDetailsFragment) obj).onClick$$63eb072908fb517fda360389653cada1$$AndroidAOP((View) args[0]);
    return null;
  }
}
