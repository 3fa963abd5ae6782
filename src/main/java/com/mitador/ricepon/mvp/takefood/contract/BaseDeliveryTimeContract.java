/*
 * Declares the model and view roles shared by the delivery-time order screens: the model loads
 * confirmation data and submits an order, each as an RxJava Observable built from a parameter map,
 * while the view shows amounts, times and coupons and hands back input such as remarks, phone and
 * pay type.
 */
package com.mitador.ricepon.mvp.takefood.contract;

import com.mitador.ricepon.mvp.home.model.bean.sumbitTakeawayResult;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayOrderData;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface BaseDeliveryTimeContract {

    interface Model extends IModel {
        Observable<sumbitTakeawayResult> submitOrder(HashMap<String, Object> params);
        Observable<TakeawayOrderData> getComfirmTakeawayOrderData(HashMap<String,Object> params);

    }

    /**
     * Both confirmation screen views extend this one, so each method here must be implemented by
     * both.
     */
    interface View extends IView {
        /**
         * 餐盒费
         */
        void setLunchBoxCost(double money);


        String getDeliverTimeText();

        void setDeliveryVisibility(int visibility);

        void setOnlinePaymentVisibility(int visibility);


        void setTvDeliverTime(String text);

        void setTvRealAmount(double value);


        void setTvPreferentialAmount(double value);

        void setTvSelectedCoupon(String text);

        void initCouponText(TakeawayOrderData.Data1Bean data1Bean);

        String getOrderRemarksText();

        int getMenuType();

        int getCurrentPayType();

        String getPhone();

        void submitSuccess(sumbitTakeawayResult mData);
    }

}
