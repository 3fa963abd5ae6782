package com.joe.ricepon.function.membercard;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the delete-confirmation click body for the join point; returns null because it is void.
 */
public class MemberCardSettingActivity$2$Invokeceb2199d6963e3413989a3e8850ea75f implements InvokeMethod {
	@Override
	public Object invoke(Object obj, Object[] args) {
		 // The target is an anonymous listener, which has no name in source.
		 try {
		     obj.getClass().getMethod("onClick$$e09afdb4e14e76a783208ee3f85e2be2$$AndroidAOP", android.view.View.class).invoke(obj, args[0]);
		 } catch (ReflectiveOperationException e) {
		     throw new IllegalStateException(e);
		 }
		 return null;
	}
}
