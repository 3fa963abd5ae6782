/*
 * Declares the seat-booking contract: the Model fetches bookable periods and submits a booking,
 * each as an Observable built from a parameter map, and the View receives a date adapter and a
 * time adapter, the list of default periods, a call to show the time layout and a position to
 * scroll the time list to.
 */
package com.mitador.ricepon.mvp.home.contract;

import com.mitador.ricepon.mvp.home.model.bean.BookDoBooking;
import com.mitador.ricepon.mvp.home.model.bean.BookSeatPeriod;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * 预约订座
 */
public interface BookSeatContract {
    interface Model extends IModel {
        Observable<BookSeatPeriod> getBookTime(HashMap<String, Object> hashMap);

        Observable<BookDoBooking> doBookings(HashMap<String, Object> hashMap);
    }

    interface View extends IView {
        void setDateAdapter(DefaultAdapter adapter);

        void setTimeAdapter(DefaultAdapter adapter);

        void setBookTimeLayoutShow();

        void setBookTime(List<BookSeatPeriod.DataBean.DefaultBean> list);

        void setTimeRecyclerScrollX(int position);
    }
}
