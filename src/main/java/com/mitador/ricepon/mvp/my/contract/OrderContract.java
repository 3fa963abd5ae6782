/*
 * Contract for an order list. The model fetches OrderInfo2 results, looks up an order code and
 * updates order status, each from a parameter map. The view receives the list and can refresh one
 * order by position.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.model.bean.OrderInfo2;
import com.mitador.ricepon.mvp.my.model.bean.ScanOrderResult;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface OrderContract {
    interface View extends IView {

        void setOrderList(List<OrderInfo2.DataBean> orderList);

        /**
         * Refreshes a single entry given by int position rather than reloading the whole list.
         */
        void refreshOrder(int position);
    }



    interface Model extends IModel {

        Observable<OrderInfo2> getOrderList(HashMap<String, Object> params);

        Observable<ScanOrderResult> findOrderCode(HashMap<String, Object> params);

        Observable<BaseRespose> updateOrderStatus(HashMap<String, Object> params);
    }
}
