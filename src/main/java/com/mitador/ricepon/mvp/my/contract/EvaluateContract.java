/*
 * Contract for reviewing an order. The model loads the order together with its comment labels and
 * posts the review. The view receives the loaded data, adapters for the labels and the food items,
 * and a success callback.
 */
package com.mitador.ricepon.mvp.my.contract;

import android.widget.BaseAdapter;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.model.bean.Evaluate;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface EvaluateContract {
    interface View extends IView {

        void updateView(Evaluate commentData);

        /**
         * Adapters are built outside the view and handed in as plain BaseAdapter instances.
         */
        void setLabeladapter(BaseAdapter adapter);

        void setFoodListAdapter(BaseAdapter foodListAdapter);

        void submitCommentSuccess();
    }

    interface Model extends IModel{
        Observable<Evaluate> getOrderAndCommentLabel(HashMap<String, Object> params);

        Observable<BaseRespose> submitComment(HashMap<String, Object> params);
    }
}
