/*
 * Declares a winning record screen whose model emits a WinningRecord for a parameter map, and
 * whose view receives the record's DataBean entries or a notice that parameters failed to parse.
 */
package com.mitador.ricepon.mvp.game.contract;

import com.mitador.ricepon.mvp.game.model.bean.WinningRecord;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public interface WinningRecordContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        void setWinningRecord(List<WinningRecord.DataBean> winningRecords);

        void paramsParseFailed();

    }

    //Model层定义接口,外部只需关心Model返回的数据,无需关心内部细节,及是否使用缓存
    interface Model extends IModel {

        Observable<WinningRecord> getWinningRecord(HashMap<String, Object> params);
    }
}
