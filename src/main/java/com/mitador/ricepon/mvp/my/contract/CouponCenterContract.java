/*
 * Contract for a coupon center. The model lists coupons that can be received and claims one, both
 * from parameter maps. The view gets the whole ReceiveCouponList and is told when a claim
 * succeeds.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.model.bean.ReceiveCouponList;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface CouponCenterContract {
    interface View extends IView {

        void returnCouponCenterList(ReceiveCouponList couponList);

        /**
         * Carries no data; the claim result is only signalled.
         */
        void successfullyReceived();
    }

    interface Model extends IModel {

        /**
         * 领券中心列表
         */
        Observable<ReceiveCouponList> findReceiveCouponList(HashMap<String, Object> params);

        /**
         * 领取优惠劵
         */
        Observable<BaseRespose> updateReceiveCoupon(HashMap<String, Object> params);
    }
}
