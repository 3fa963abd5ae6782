package com.joe.ricepon.function.membercard;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the delete-confirmation click body for the join point; returns null because it is void.
 */
public class MemberCardSettingActivity$2$Invokeceb2199d6963e3413989a3e8850ea75f implements InvokeMethod {
	@Override
	public Object invoke(Object obj, Object[] args) {
		 ((MemberCardSettingActivity$2)obj).onClick$$e09afdb4e14e76a783208ee3f85e2be2$$AndroidAOP((android.view.View) args[0]);
		 return null;
	}
}
