/*
 * Declares an order-code contract: the view has no callbacks of its own, and the model makes one
 * lookup from a parameter map that returns an untyped Observable.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ReadyOrdercCodeContract {
    interface View extends IView{
    }
    interface Model extends IModel{
        /**
         * 查找订单号码
         */
        Observable<Object> findOrderCode(HashMap<String,Object> params);
    }
}
