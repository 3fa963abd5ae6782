/*
 * Contract for an online payment flow that spans several payment providers. The model covers
 * listing pay types, getting a payment QR code, requesting payment, querying its status,
 * confirming with the server, and refunding or cancelling. Most calls take parameter maps, while
 * the StatusBean-returning calls take an order id, plus a pay type for createQfPay. The view shows
 * pay type data, an adapter, and loading and failure states, and gets a success callback for each
 * kind of status check.
 */
package com.mitador.ricepon.mvp.my.contract;

import android.content.Intent;
import android.widget.BaseAdapter;

import com.mitador.ricepon.mvp.base.model.bean.BaseRespose2;
import com.mitador.ricepon.mvp.my.model.bean.AlipayReqPayInfo;
import com.mitador.ricepon.mvp.my.model.bean.HsbcPayBean;
import com.mitador.ricepon.mvp.my.model.bean.HsbcQueryBean;
import com.mitador.ricepon.mvp.my.model.bean.NewPayResp;
import com.mitador.ricepon.mvp.my.model.bean.PayMeBean;
import com.mitador.ricepon.mvp.my.model.bean.PayQrcode;
import com.mitador.ricepon.mvp.my.model.bean.PayTypeInfo;
import com.mitador.ricepon.mvp.my.model.bean.WeChatReqPayInfo;
import com.mitador.ricepon.mvp.my.model.bean.YedpayBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.HashMap;

public interface OnlinePaymentContract {
    interface View extends IView {

        void getPayTypeDataSuccess(PayTypeInfo.DataBean dataBean);

        void setAdapter(BaseAdapter adapter);

        void updateCurrentSelectPayType();

        void getPayQrcodeSuccess(PayQrcode.DataBean dataBean);

        /**
         * Lets whoever drives this view launch intents, with or without a request code, through
         * the interface alone.
         */
        void startActivity(Intent intent);

        void startActivityForResult(Intent intent, int requestCode);

        void doWXPaySuccess();

        void updateServerComfirm();

        void serverComfirmStatusSuccess();

        void getTNGPaymentStatusSuccess();

        /**
         * 查询支付调用接口成功
         */
        void queryPayStatusSuccess();

        /**
         * Takes the pay type as an int code; hidePayLoading takes no argument.
         */
        void showPayLoading(int payType);

        void hidePayLoading();

        void showPayFailDialog();

        /**
         * Gets only the inner DataBean of HsbcPayBean, not the wrapper.
         */
        void toHsbcPay(HsbcPayBean.DataBean dataBean);
    }

    interface Model extends IModel {

        Observable<PayTypeInfo> getPayTypeData(HashMap<String, Object> params);

        Observable<PayQrcode> getPayQrcode(HashMap<String, Object> params);

        /**
         * Status queries here return BaseRespose2, while the order-id calls return StatusBean
         * wrappers.
         */
        Observable<BaseRespose2> getTNGPaymentStatus(HashMap<String, Object> params);

        Observable<BaseRespose2> queryAliPayStatus(HashMap<String, Object> params);

        Observable<BaseRespose2> queryWeChatPayStatus(HashMap<String, Object> params);

        /**
         * 新版在线支付 请求调取支付
         */
        Observable<StatusBean<NewPayResp>> newReqPay(HashMap<String, Object> params);

        /**
         * 新版查询订单支付状态
         */
        Observable<StatusBean<Object>> newCheckOrderPayStatus(int orderId);

        /**
         * Refund and cancel take only an order id and report a Boolean inside StatusBean.
         */
        Observable<StatusBean<Boolean>> newPayRefund(int orderId);

        Observable<StatusBean<Boolean>> newCancelPay(int orderId);

        Observable<BaseRespose2> getServerComfirmStatus(HashMap<String, Object> params);

        /**
         * The WeChat and Alipay request calls each return their own provider type instead of a
         * StatusBean.
         */
        Observable<WeChatReqPayInfo> weChatReqPay(HashMap<String, Object> params);

        Observable<AlipayReqPayInfo> aliRepPay(HashMap<String, Object> params);

        /**
         * 支米在线支付
         */
        Observable<PayMeBean> payMePay(HashMap<String, Object> params);

        /**
         * 查询支米在线支付
         */
        Observable<PayMeBean> queryPayMePayValue(HashMap<String, Object> params);

        /**
         * 查询支付数据
         */
        Observable<StatusBean<Object>> findOrderPayStatus(int orderId);

        /**
         * 创建钱方支付数据
         */
        Observable<StatusBean<Object>> createQfPay(int orderId, int payType);

        /**
         * HSBC payment is requested and queried with parameter maps, each call returning its own
         * bean.
         */
        Observable<HsbcPayBean> hsbcPay(HashMap<String, Object> params);

        Observable<HsbcQueryBean> queryHsbcPay(HashMap<String, Object> params);

        /**
         * Yedpay is requested from a parameter map; no query call for it is declared.
         */
        Observable<YedpayBean> yedPayRequest(HashMap<String, Object> params);
    }
}
