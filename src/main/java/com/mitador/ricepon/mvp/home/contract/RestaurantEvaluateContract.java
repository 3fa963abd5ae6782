/*
 * Defines the restaurant review contract. The Model returns a ResturantCommentSummary for a
 * parameter map. The View supplies the restaurant id and a type value, receives a TagAdapter for
 * top labels and an EvaluateListAdapter for the list, and can end a refresh.
 */
package com.mitador.ricepon.mvp.home.contract;

import com.mitador.ricepon.mvp.home.model.bean.ResturantCommentSummary;
import com.mitador.ricepon.mvp.home.ui.adapter.EvaluateListAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.joe.ricepon.function.dialog.adapter.TagAdapter;

import io.reactivex.Observable;

import java.util.HashMap;

public interface RestaurantEvaluateContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void setTopLabelAdapter(TagAdapter tagAdapter);

        void setEvaluateListAdapter(EvaluateListAdapter evaluateListAdapter);

        void onFinishRefresh();

        String getRestaurantId();

        int getType();
    }

    //model 层将数据交出，或者是缓存，或者是网络
    interface Model extends IModel {
        Observable<ResturantCommentSummary> getResturantCommentSummary(HashMap<String, Object> hashMap);
    }
}
