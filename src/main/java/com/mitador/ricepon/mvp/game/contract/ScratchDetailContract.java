/*
 * Declares a scratch card detail screen. The model loads a ScratchDetail and runs a winner check,
 * and the view receives the detail, a failure message, or a notice that parameters could not be
 * parsed.
 */
package com.mitador.ricepon.mvp.game.contract;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.game.model.bean.ScratchDetail;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ScratchDetailContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void getScratchDetailFailed(String message);

        void setScratchDetail(ScratchDetail scratchDetail);

        void paramsParseFailed();
    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<ScratchDetail> getScratchDetail(HashMap<String, Object> params);

        Observable<BaseRespose> checkWiner(HashMap<String, Object> params);
    }
}
