/*
 * Contract with an empty view and a model of three calls from parameter maps: a takeaway order
 * limit check, a booking seat maximum, and a restaurant code scan. The scan result is an untyped
 * Object, so callers must interpret it.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.mitador.ricepon.mvp.home.model.bean.BookSeatMaxSize;
import com.mitador.ricepon.mvp.takefood.model.bean.CheckTakeawayOrderLimit;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface MyCollectionWebContract {
    interface View extends IView {

    }

    interface Model extends IModel {
        Observable<CheckTakeawayOrderLimit> checkOrderLimit(HashMap<String, Object> params);

        Observable<BookSeatMaxSize> getBookSeatMaxSize(HashMap<String, Object> params);

        Observable<Object> scanRestaurantCode(HashMap<String, Object> params);
    }
}
