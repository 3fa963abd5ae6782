/*
 * Bridges the join point to the holder's click handler. invoke casts thiz to TagViewItemHolder,
 * args[0] to TagViewBean and args[1] to View, then runs the handler. It returns null because the
 * handler returns void.
 */
package com.mitador.ricepon.mvp.base.ui.adapter;

import android.view.View;

import com.mitador.ricepon.mvp.base.model.bean.TagViewBean;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TagViewAdapter$TagViewItemHolder$Invoke817dffba3580f53f2d857ce7710a4255 implements InvokeMethod {
	@Override
	public Object invoke(Object thiz, Object[] args) {
		((TagViewAdapter.TagViewItemHolder)thiz)._lambda$setData$0$$057f80858635e890aa0baefdc021563c$$AndroidAOP((TagViewBean)(args[0]),(View)(args[1]));
		return null;
	}
}
