/*
 * Contract for a booking record list. The model loads bookings from a JSON request body and
 * deletes them from a parameter map. The view takes the list and has hooks for the start and
 * finish of a refresh.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.model.bean.MyBookSeat;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public interface BookSeatRecordContract {
    interface View extends IView {

        void onRefresh();

        void setAllBookings(List<MyBookSeat.DataBean> allBookings);

        void onFinishRefresh();
    }

    interface Model extends IModel {

        /**
         * Takes a prepared RequestBody rather than a parameter map, unlike deleteBooks.
         */
        Observable<MyBookSeat> getAllBookings(RequestBody json);

        Observable<BaseRespose> deleteBooks(HashMap<String, Object> params);
    }
}
