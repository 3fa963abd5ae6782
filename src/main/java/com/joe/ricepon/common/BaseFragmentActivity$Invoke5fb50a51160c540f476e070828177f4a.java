/*
 * Casts the target to BaseFragmentActivity and runs its renamed back-click body with the first
 * argument as the View, returning null because the body is void.
 */
package com.joe.ricepon.common;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

// Calls the original back click body of BaseFragmentActivity.
public class BaseFragmentActivity$Invoke5fb50a51160c540f476e070828177f4a implements InvokeMethod {

    @Override
    public Object invoke(Object targetObject, Object[] args) {
		 ((BaseFragmentActivity)targetObject).onBackClicked$$5e202449382c6252a08fddb95d8f8176$$AndroidAOP((View) args[0]);
         return null;
    }

}
