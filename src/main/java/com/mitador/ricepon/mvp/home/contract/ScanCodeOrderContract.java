/*
 * Defines the scan code order contract: the View supplies the restaurant id, order id and menu
 * type, takes one BaseAdapter for the ordered food and can go to the main activity. The Model
 * loads the scan order list and restaurant details and sends unbundingQrcode and callWaiter
 * requests.
 */
package com.mitador.ricepon.mvp.home.contract;

import android.widget.BaseAdapter;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.home.model.bean.RestaurantDetails;
import com.mitador.ricepon.mvp.home.model.bean.ScanOrder;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

public interface ScanCodeOrderContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View extends IView {
        void setScanOrderFoodAdapter(BaseAdapter handMadeFoodAdapter);

        int getMenuType();

        void starttoMainActivity();

        String getRestaurantId();

        int getOrderId();
    }

    //model 层将数据交出，或者是缓存，或者是网络
    interface Model extends IModel {
        Observable<ScanOrder> getScanOrderList(HashMap<String, Object> hashMap);

        /**
         * unbundingQrcode and callWaiter both answer with a BaseRespose rather than a
         * call-specific bean.
         */
        Observable<BaseRespose> unbundingQrcode(HashMap<String, Object> hashMap);

        Observable<RestaurantDetails> getRestaurantById(HashMap<String, Object> hashMap);

        Observable<BaseRespose> callWaiter(HashMap<String, Object> hashMap);
    }
}
