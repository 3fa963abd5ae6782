/*
 * Declares a contract whose view has no callbacks. Its model exposes one request that takes a
 * parameter map and emits a CheckTakeawayOrderLimit result.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.mitador.ricepon.mvp.takefood.model.bean.CheckTakeawayOrderLimit;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface TakeawayAreaWebActivityContract {
    /**
     * Empty; callers use only the base IView methods.
     */
    interface View extends IView {
    }
    interface Model extends IModel {
        /**
         * 外卖点餐前上次下单检测
         */
        Observable<CheckTakeawayOrderLimit> checkOrderLimit(HashMap<String, Object> params);
    }
}
