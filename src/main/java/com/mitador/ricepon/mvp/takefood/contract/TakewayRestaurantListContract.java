/*
 * Describes the takeaway restaurant list: the model checks order limits, queries delivery fees and
 * member addresses and fetches restaurants, each as an RxJava Observable from a parameter map,
 * while the view receives an adapter, the restaurant list and a signal to end refreshing.
 */
package com.mitador.ricepon.mvp.takefood.contract;

import com.mitador.ricepon.mvp.takefood.model.bean.CheckTakeawayOrderLimit;
import com.mitador.ricepon.mvp.takefood.model.bean.MemberAddressResult;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayDeliveryFee;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayRestaurant;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.joe.ricepon.entity.RestaurantInfo;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface TakewayRestaurantListContract {
    /**
     * Shares the getMemberAddress and queryDeliveryFee signatures with
     * ComfirmTakeawayOrderContract.Model.
     */
    interface  Model extends IModel{


        Observable<CheckTakeawayOrderLimit> checkOrderLimit(HashMap<String,Object> params);

        Observable<TakeawayDeliveryFee> queryDeliveryFee(HashMap<String,Object> params);
        Observable<MemberAddressResult> getMemberAddress(HashMap<String,Object> params);

        Observable<TakeawayRestaurant> getRestaurantNew(HashMap<String,Object> params);
    }
    interface View extends IView{

        void setRestaurantAdapter(DefaultAdapter adapter);
        void finishRefresh();

        void returnTakeawayRestaurantList(List<RestaurantInfo> restaurantList );


    }
}
