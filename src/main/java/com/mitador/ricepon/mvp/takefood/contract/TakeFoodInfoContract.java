/*
 * Describes the pickup order detail screen: the model queries an order and updates its state, and
 * the view shows the order data and can stop an animation.
 */
package com.mitador.ricepon.mvp.takefood.contract;

import com.mitador.ricepon.mvp.takefood.model.bean.CancelOrderBean;
import com.mitador.ricepon.mvp.takefood.model.bean.FetchSelfOrderInfoBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface TakeFoodInfoContract {

    interface Model extends IModel {
        Observable<FetchSelfOrderInfoBean> queryOrder(HashMap<String,Object> params);
        Observable<CancelOrderBean> updateOrderState(HashMap<String, Object> params);
    }

    interface View extends IView {
        void setOrderInfo(FetchSelfOrderInfoBean.DataBean mData);

        void stopAnimation();
    }
}
