/*
 * Adapter that lets the AOP join point run the activity's renamed merchant QR dialog body, passing
 * the first argument on as the View.
 */
package com.joe.ricepon.function.membercard;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MemberCardSettingActivity$Invoke91c286c211d0f4a31b91e047c0e97986 implements InvokeMethod {
	@Override
	public Object invoke(Object obj, Object[] args) {
		 ((MemberCardSettingActivity)obj).showMerchantQrDialog$$41c8f49a518b1611c19d34f931917b5b$$AndroidAOP((android.view.View) args[0]);
		 return null;
	}
}
