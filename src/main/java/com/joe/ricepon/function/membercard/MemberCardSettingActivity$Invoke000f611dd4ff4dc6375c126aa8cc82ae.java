/*
 * Adapter that lets the AOP join point run MemberCardSettingActivity's renamed click body, casting
 * the target and its single View argument.
 */
package com.joe.ricepon.function.membercard;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MemberCardSettingActivity$Invoke000f611dd4ff4dc6375c126aa8cc82ae implements InvokeMethod {
	@Override
	public Object invoke(Object obj, Object[] args) {
		 ((MemberCardSettingActivity)obj).onClick$$41c8f49a518b1611c19d34f931917b5b$$AndroidAOP((android.view.View) args[0]);
		 return null;
	}
}
