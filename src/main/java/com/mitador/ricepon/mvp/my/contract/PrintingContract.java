/*
 * Contract for a printing list. The model fetches Printing entries and performs a stamp stick
 * action, both from parameter maps. The view gets the list, or a callback when parameters fail to
 * parse.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.model.bean.Printing;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface PrintingContract {
    interface View extends IView {

        void setPrintingList(List<Printing.DataBean> printingList);

        void paramsParseFailed();
    }

    interface Model extends IModel {

        Observable<Printing> getPrintingList(HashMap<String, Object> params);

        /**
         * 邮罚打印邮票
         */
        Observable<BaseRespose> stampStick(HashMap<String, Object> params);
    }
}
