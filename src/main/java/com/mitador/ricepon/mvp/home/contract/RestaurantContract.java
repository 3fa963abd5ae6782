/*
 * Defines the restaurant contract. The View only supplies context values: theme color, menu type,
 * restaurant id and order id. The Model offers getCollecteState, addCollecte and delCollecte, a
 * scan lookup by id and a takeaway order limit check, all as Observables built from a parameter
 * map.
 */
package com.mitador.ricepon.mvp.home.contract;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.base.model.bean.ScanQRInfo;
import com.mitador.ricepon.mvp.home.model.bean.CollecteState;
import com.mitador.ricepon.mvp.takefood.model.bean.CheckTakeawayOrderLimit;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface RestaurantContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {

        int getThemeColor();

        int getMenuType();

        String getRestaurantId();

        int getOrderId();
    }

    //model 层将数据交出，或者是缓存，或者是网络
    interface Model extends IModel {
        Observable<CollecteState> getCollecteState(HashMap<String, Object> hashMap);

        /**
         * Adding and deleting both answer with a plain BaseRespose rather than a CollecteState.
         */
        Observable<BaseRespose> addCollecte(HashMap<String, Object> hashMap);

        Observable<BaseRespose> delCollecte(HashMap<String, Object> hashMap);

        Observable<ScanQRInfo> getScanById(HashMap<String, Object> hashMap);

        Observable<CheckTakeawayOrderLimit> checkOrderLimit(HashMap<String, Object> hashMap);
    }
}
