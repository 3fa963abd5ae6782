/*
 * Contract for a queue detail screen. The model fetches the queue detail as MyQueuing and updates
 * the queue status, both from parameter maps. The view shows the detail and the restaurant
 * address, and has callbacks for refresh completion, parse failure and a failed detail load.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.my.model.bean.MyQueuing;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

import java.util.HashMap;

public interface QueueDetailContract {
    interface View extends IView {

        /**
         * The view holds the RxPermissions instance, so permission requests for this screen go
         * through it.
         */
        RxPermissions getRxPermissions();

        void onRefreshComplete();

        void setQueuingDetail(MyQueuing queuingDetail);

        void setRestaurantAddress(RestaurantDetails.DataBean data);

        void paramsParseFailed();

        void getQueuingDetailFailed();
    }

    interface Model extends IModel {
        Observable<MyQueuing> getQueuingDetail(HashMap<String, Object> params);

        Observable<BaseRespose> updateQueuingStatus(HashMap<String, Object> params);
    }
}
