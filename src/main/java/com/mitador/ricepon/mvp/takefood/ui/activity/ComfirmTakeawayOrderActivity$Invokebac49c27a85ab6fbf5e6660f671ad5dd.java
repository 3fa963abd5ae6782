/*
 * Lets the AOP join point call the activity's real click handler, casting the target to
 * ComfirmTakeawayOrderActivity and the first argument to View.
 */
package com.mitador.ricepon.mvp.takefood.ui.activity;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ComfirmTakeawayOrderActivity$Invokebac49c27a85ab6fbf5e6660f671ad5dd implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] args) {
        ((ComfirmTakeawayOrderActivity) object).onClick$$ba58623080448e64167d23ab969de44e$$AndroidAOP((View) (args[0]));
        return null;
    }
}
