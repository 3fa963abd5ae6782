/*
 * Declares the two sides of an all-orders screen. The model fetches an OrderInfo2 stream from a
 * parameter map, and the view is handed the list of OrderInfo2.DataBean entries.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.mitador.ricepon.mvp.my.model.bean.OrderInfo2;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface AllOrderContract {
    interface View extends IView {
        void setAllOrderList(List<OrderInfo2.DataBean> allOrderList);
    }

    interface Model extends IModel {

        Observable<OrderInfo2> getAllOrderList(HashMap<String, Object> params);
    }
}
