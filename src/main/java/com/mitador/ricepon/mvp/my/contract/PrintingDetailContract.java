/*
 * Contract for a printing detail screen. PrintingDetail carries both a DataBean list and a
 * Data1Bean, and the view takes these through separate setters. A second model call converts a
 * prize, and the view is told when that succeeds or when parameters fail to parse.
 */
package com.mitador.ricepon.mvp.my.contract;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.model.bean.PrintingDetail;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface PrintingDetailContract {
    interface View extends IView {

        void setPrintingPrize(List<PrintingDetail.DataBean> allPrize);

        void paramsParseFailed();

        void setPrintingDetail(PrintingDetail.Data1Bean printingDetail);

        void printingConvertSuccess();

    }

    interface Model extends IModel {

        Observable<PrintingDetail> getPrintingPrize(HashMap<String, Object> params);

        Observable<BaseRespose> printingConvertPrize(HashMap<String, Object> params);
    }
}
