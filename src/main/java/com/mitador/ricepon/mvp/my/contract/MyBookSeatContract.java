/*
 * Contract for a booking list. The model loads bookings from a JSON request body and deletes them
 * from a parameter map. The view gets the booking list, plus a callback for when parameters fail
 * to parse.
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

public interface MyBookSeatContract {
    interface View extends IView {

        void setAllBookings(List<MyBookSeat.DataBean> allBookings);

        void paramsParseFailed();
    }

    interface Model extends IModel {

        Observable<MyBookSeat> getAllBookings(RequestBody json);

        Observable<BaseRespose> deleteBooks(HashMap<String, Object> params);
    }
}
