/*
 * Describes the self-pickup confirmation screen, which adds app clause loading to the shared
 * delivery-time model and view.
 */
package com.mitador.ricepon.mvp.takefood.contract;

import android.content.Intent;

import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;

import io.reactivex.Observable;

import java.util.HashMap;

public interface FetchSelfFoodContract {

    interface Model extends BaseDeliveryTimeContract.Model {
        Observable<ClauseInfo> getAppClause(HashMap<String, Object> params);

    }

    interface View extends BaseDeliveryTimeContract.View {
        void setAppClause(ClauseInfo data);

        void setSelectCoupon(String coupon, double minPrice);

        /**
         * 餐厅优惠
         */
        void setRestaurantDiscount(String coupon, double money);

        /**
         * Lets the caller launch another screen for a result through the view, with i passed as
         * the request code.
         */
        void startActivityForResult(Intent intent, int i);
    }

}
