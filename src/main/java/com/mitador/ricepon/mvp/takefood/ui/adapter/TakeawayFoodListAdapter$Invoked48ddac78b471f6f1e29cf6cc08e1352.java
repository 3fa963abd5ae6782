/*
 * Bridges the join point's invoke call to the static no-discount icon click body, casting args[0]
 * to View and returning null.
 */
package com.mitador.ricepon.mvp.takefood.ui.adapter;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TakeawayFoodListAdapter$Invoked48ddac78b471f6f1e29cf6cc08e1352 implements InvokeMethod{
    @Override
    public Object invoke(Object object, Object[] args) {
        TakeawayFoodListAdapter._lambda$getView$0$$d85d9364a16159f7ec72a35c793bd2b6$$AndroidAOP((View) args[0]);
        return null;
    }
}
