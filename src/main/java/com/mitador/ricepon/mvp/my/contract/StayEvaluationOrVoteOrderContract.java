/*
 * Declares a list contract: the model turns a parameter map into an Observable of OrderInfo2, and
 * the view receives the extracted OrderInfo2.DataBean items.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.mitador.ricepon.mvp.my.model.bean.OrderInfo2;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface StayEvaluationOrVoteOrderContract {
    interface View extends IView {
        /**
         * Called with the items to show; the contract does not say how an empty list is displayed.
         */
        void setStayEvaluationOrVoteOrderList(List<OrderInfo2.DataBean> newStayPayOrderList);
    }

    interface Model extends IModel {
        Observable<OrderInfo2> getStayEvaluationOrVoteOrderList(HashMap<String, Object> params);
    }
}
