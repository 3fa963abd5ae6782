/*
 * Describes the screen for choosing takeaway or self pickup: the model queries restaurant info,
 * and the view loads it or moves to a chosen mode.
 */
package com.mitador.ricepon.mvp.takefood.contract;

import com.mitador.ricepon.mvp.takefood.model.bean.RestaurantTakeOrSelfBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface TakeOutOrFetchSelfContract {

    interface Model extends IModel {
        Observable<RestaurantTakeOrSelfBean> queryInfo(HashMap<String, Object> params);
    }

    interface View extends IView {

        void toTakeAwayOrFetchSelf(int i);

        void loadInfo(RestaurantTakeOrSelfBean.DataBean mData);
    }
}
