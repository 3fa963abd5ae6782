/*
 * Declares the Retrofit payment calls, each returning an RxJava Observable: fetching pay types,
 * requesting a payment through a given channel, and querying its status. Most calls send the form
 * fields args, time and sign. yedPayRequest sends a caller-built field map instead, and the later
 * calls take only an order id or a parameter map. The PayMe, YedPay and all later calls add the
 * static header Domain-Name: pay_server, which the earlier calls lack. Status queries sit next to
 * their request calls, such as hsbcPay with queryHsbcPay and payMePay with queryPayMePayValue.
 */
package com.mitador.ricepon.mvp.my.model.api.service;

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
import com.joe.ricepon.http.StatusBean;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 支付
 */
public interface OnlinePaymentService {

    //获取支付方式
    @POST("order/confirmPay?#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<PayTypeInfo> getPayTypeData(@Field("args") String args,
                                           @Field("time") String time,
                                           @Field("sign") String sign);


    //微信支付请求
    @POST("pay/appweishopsAction#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<WeChatReqPayInfo> weChatReqPay(@Field("args") String args,
                                              @Field("time") String time,
                                              @Field("sign") String sign);

    //支付宝支付请求
    @POST("pay/transactionOpen#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<AlipayReqPayInfo> aliRepPay(@Field("args") String args,
                                           @Field("time") String time,
                                           @Field("sign") String sign);


    //微信支付状态查询
    @POST("pay/appfindweshopsPay#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<BaseRespose2> queryWeChatPayStatus(@Field("args") String args,
                                                  @Field("time") String time,
                                                  @Field("sign") String sign);

    //支付宝支付状态查询
    @POST("pay/searchAppOpen#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<BaseRespose2> queryAliPayStatus(@Field("args") String args,
                                               @Field("time") String time,
                                               @Field("sign") String sign);


    //服务器端确认支付状态
    @POST("pay/searchPay#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<BaseRespose2> getServerComfirmStatus(@Field("args") String args,
                                                    @Field("time") String time,
                                                    @Field("sign") String sign);


    /**
     * Hsbc 请求支付链接
     */
    @POST("pay/qrCodeApp#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<HsbcPayBean> hsbcPay(@Field("args") String args,
                                    @Field("time") String time,
                                    @Field("sign") String sign);


    /**
     * Hsbc 查询支付状态
     */
    @POST("pay/enquiryApp#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<HsbcQueryBean> queryHsbcPay(@Field("args") String args,
                                           @Field("time") String time,
                                           @Field("sign") String sign);


    /**
     * PayMe 支付
     */
    @POST("pay/payMeRequest#baseurl_path_size=2")
    @Headers("Domain-Name: pay_server")
    @FormUrlEncoded
    Observable<PayMeBean> payMePay(@Field("args") String args,
                                                 @Field("time") String time,
                                                 @Field("sign") String sign);

    /**
     * PayMe 支付状态查询
     */
    @POST("pay/payMeRequestId#baseurl_path_size=2")
    @Headers("Domain-Name: pay_server")
    @FormUrlEncoded
    Observable<PayMeBean> queryPayMePayValue(@Field("args") String args,
                                                           @Field("time") String time,
                                                           @Field("sign") String sign);

    /**
     * 获取支付二维码
     */
    @POST("pay/requestYED?#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<PayQrcode> getPayQrcode(@Field("args") String args,
                                        @Field("time") String time,
                                        @Field("sign") String sign);

    //TNG 支付状态查询
    @POST("tng/getTNGTransactionInfo?#baseurl_path_size=2")
    @FormUrlEncoded
    Observable<BaseRespose2> getTNGPaymentStatus(@Field("args") String args,
                                                @Field("time") String time,
                                                @Field("sign") String sign);

    /**
     * YedPay 支付请求
     */
    @POST("pay/yedPayRequest#baseurl_path_size=2")
    @Headers("Domain-Name: pay_server")
    @FormUrlEncoded
    Observable<YedpayBean> yedPayRequest(@FieldMap HashMap<String, Object> params);


    /**
     * 新的接口版本
     */

        @POST("/onlinePayment/payment")
        @Headers("Domain-Name: pay_server")
        Observable<StatusBean< NewPayResp>> newReqPay(@QueryMap HashMap<String, Object> params);


        /**
         * Like newReqPay above, this path starts with a slash, so Retrofit resolves it against the
         * host root and drops any path segments of the base URL. The order id goes in the query
         * string of a POST that has no form body, and the Boolean inside StatusBean is the reply's
         * payload. Retrofit rejects a null key or value in the maps given to newReqPay and
         * yedPayRequest with an IllegalArgumentException.
         */
        @Headers("Domain-Name: pay_server")
        @POST("/onlinePayment/paymentCancelPay")
        Observable<StatusBean<Boolean>> newCancelPay(@Query("orderId") String orderId);


        /**
         * Same shape as newCancelPay, aimed at the refund endpoint with the order id as a query
         * parameter.
         */
        @Headers("Domain-Name: pay_server")
        @POST("/onlinePayment/paymentRefund")
        Observable<StatusBean<Boolean>> newPayRefund(@Query("orderId") String orderId);


        /**
         * The payload is declared as Object, so callers must work out its structure themselves.
         */
        @GET("/onlinePayment/paymentQuery")
        @Headers("Domain-Name: pay_server")
        Observable<StatusBean<Object>> newCheckOrderPayStatus(@Query("orderId") String orderId);


    ///#####QfPay 支付#####//

    @Headers("Domain-Name: pay_server")
    @FormUrlEncoded
    @POST("qfPay/createPay#baseurl_path_size=2")
    Observable<StatusBean<Object>> createQfPay(@Field("payTypeId") int payTypeId , @Field("orderId") String orderId);

    /**
     * This path has no leading slash, so unlike the /onlinePayment calls it resolves relative to
     * the base URL's path. It sends only the order id as a query parameter and, like createQfPay
     * above, returns an untyped StatusBean payload.
     */
    @GET("pay/findOrderPayStatus#baseurl_path_size=2")
    @Headers("Domain-Name: pay_server")
    Observable<StatusBean<Object>> findOrderPayStatus(@Query("orderId") String orderId);


}
