/*
 * Contract for a queue list. The model fetches MyQueuing entries and deletes a queue entry, both
 * from parameter maps, and a deletion is answered as BaseRespose2. The view gets the list or a
 * parse-failure callback.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose2;
import com.mitador.ricepon.mvp.my.model.bean.MyQueuing;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface MyQueuingContract {
    interface View extends IView {

        void setAllQueuings(List<MyQueuing.DataBean> allQueuings);

        void paramsParseFailed();
    }

    interface Model extends IModel {

        Observable<MyQueuing> getMyQueuing(HashMap<String, Object> params);

        Observable<BaseRespose2> deleteQueue(HashMap<String, Object> params);
    }
}
