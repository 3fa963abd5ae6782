/*
 * Defines a contract whose View only takes a TagViewAdapter for food kinds; its Model adds nothing
 * to IModel, so no data call goes through it.
 */
package com.mitador.ricepon.mvp.home.contract;

import com.mitador.ricepon.mvp.base.ui.adapter.TagViewAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface FoodKindContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void setFoodKindTagViewAdapter(TagViewAdapter foodKindTagViewAdapter);
    }

    //model 层将数据交出，或者是缓存，或者是网络
    interface Model extends IModel {

    }
}
