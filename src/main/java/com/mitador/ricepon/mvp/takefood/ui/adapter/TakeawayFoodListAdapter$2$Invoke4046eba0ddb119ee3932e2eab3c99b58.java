/*
 * Bridges the join point's generic invoke call to the reduce button's click body, looking up that
 * public body method by name on the listener and passing args[0] as its View.
 */
package com.mitador.ricepon.mvp.takefood.ui.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TakeawayFoodListAdapter$2$Invoke4046eba0ddb119ee3932e2eab3c99b58 implements InvokeMethod{
    @Override
    public Object invoke(Object object, Object[] args) {
        // The target is an anonymous listener, which has no name in source.
        try {
            object.getClass().getMethod("onClick$$cb9a8278b0f5b563939750792c476a8a$$AndroidAOP", android.view.View.class).invoke(object, args[0]);
        } catch (ReflectiveOperationException e) {
            // Lookup failures and any exception thrown by the body arrive wrapped here and are
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return null;
    }
}
