/*
 * Contract for a web booking page. The model can only delete bookings, from a parameter map, and
 * the view offers a reload that carries no data.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface MyBookSeatWebContract {
    interface View extends IView {

        void reload();
    }

    interface Model extends IModel {

        Observable<BaseRespose> deleteBooks(HashMap<String, Object> params);
    }
}
