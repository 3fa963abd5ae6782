/*
 * Contract for finding a coupon by number and exchanging by id. Each model call takes a parameter
 * map, and each result has a matching view callback: ExchangeCoupon2 for the lookup and
 * BatchExchangeCoupon for the exchange.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.mitador.ricepon.mvp.membercard.model.bean.BatchExchangeCoupon;
import com.mitador.ricepon.mvp.membercard.model.bean.ExchangeCoupon2;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface MyCouponWebActivityContract {
    interface View extends IView {

        void onFindCouponByNo(ExchangeCoupon2 exchangeCoupon);

        void onExchangeById(BatchExchangeCoupon exchangeCoupon);
    }

    interface Model extends IModel {

        Observable<ExchangeCoupon2> findCouponByNo(HashMap<String, Object> params);

        Observable<BatchExchangeCoupon> exchangeById(HashMap<String, Object> params);
    }
}
