/*
 * InvokeMethod that runs PopPhoneAreaHelper's popup body on the given instance, ignores args and
 * returns null.
 */
package com.mitador.ricepon.mvp.login.utils;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PopPhoneAreaHelper$Invoke736ecd990cc43a45797697222a06044a implements InvokeMethod {

	@Override
	public Object invoke(Object instance, Object[] args) {
		((PopPhoneAreaHelper) instance).showPopupPhoneArea$$88be99af8f8277034d2e722af1253dd7$$AndroidAOP();
		return null;
	}
}
