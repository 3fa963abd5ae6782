/*
 * Bridges the join point's generic invoke call to the add button's click body, looking up that
 * public body method by name on the listener and passing args[0] as its View.
 */
package com.mitador.ricepon.mvp.takefood.ui.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TakeawayFoodListAdapter$1$Invoke53b90b8223d8bcd6d9b5cf64dde2d6ef implements InvokeMethod{
    @Override
    public Object invoke(Object object, Object[] args) {
        // The target is an anonymous listener, which has no name in source.
        try {
            object.getClass().getMethod("onClick$$4d79d171197a1fa057902e84f084ef99$$AndroidAOP", android.view.View.class).invoke(object, args[0]);
        } catch (ReflectiveOperationException e) {
            // Lookup failures and any exception thrown by the body arrive wrapped here and are
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
        return null;
    }
}
