/*
 * Contract for a web order page. The model finds an order code, updates order status and loads
 * order details by id as an untyped Object. The view reloads, dismisses a ready-order code dialog,
 * sends a broadcast intent and receives the details.
 */
package com.mitador.ricepon.mvp.my.contract;

import android.content.Intent;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.my.model.bean.ScanOrderResult;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import java.util.HashMap;

import org.json.JSONObject;

public interface OrderWebContract {
    interface Model extends IModel {
        Observable<ScanOrderResult> findOrderCode(HashMap<String, Object> params);

        Observable<BaseRespose> updateOrderStatus(HashMap<String, Object> params);

        Observable<Object> getOrderDetailsByOrderId(HashMap<String, Object> params);

    }

    interface View extends IView {

        void reload();


        void cancelReadyOrderCodeDialog();


        void toSendBroadcast(Intent intent);

        /**
         * Takes the details as a JSONObject, while the model's call yields Object, so they must be
         * converted first.
         */
        void onGetOrderDetailsByOrderId(JSONObject result);
    }
}
