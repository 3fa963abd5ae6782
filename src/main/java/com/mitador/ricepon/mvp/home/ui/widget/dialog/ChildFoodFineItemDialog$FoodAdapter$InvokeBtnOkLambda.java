/*
 * Lets the AndroidAOP join point built in FoodAdapter reach its confirm-button body. invoke casts
 * the six packed arguments back in the order they were packed, unboxes the position with
 * Conversions.intValue, and returns null for the void method.
 */
package com.mitador.ricepon.mvp.home.ui.widget.dialog;

import android.view.View;

import com.mitador.ricepon.mvp.home.model.bean.FoodFineItem;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

import java.util.List;

public class ChildFoodFineItemDialog$FoodAdapter$InvokeBtnOkLambda implements InvokeMethod {
    @Override
    public Object invoke(Object $obj, Object[] $args) {
        ((ChildFoodFineItemDialog.FoodAdapter) $obj)._lambda$initBtnOkClickListener$0$$7ef35979de28e5de2c43888a0aa3a64c$$AndroidAOP((ChildFoodFineItemDialog.FoodAdapter.ViewHodler) $args[0], Conversions.intValue($args[1]), (FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean) $args[2], (FoodFineItem.DataBean.Top1Bean.Top2Bean.Top3Bean.Top4Bean) $args[3], (List) $args[4], (View) $args[5]);
        return null;
    }
}
