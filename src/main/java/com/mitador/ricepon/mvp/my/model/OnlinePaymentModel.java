/*
 * Turns the payment calls of OnlinePaymentService into RxJava Observables and adds nothing beyond
 * preparing their arguments. There are two request styles. The order-id calls and the first map
 * calls pass their arguments to the service unchanged. The other map calls serialise the map to
 * JSON with the injected Gson, pass that JSON through DESUtil.encrypt, and send it with a
 * millisecond timestamp string and the RequestUtils.getSign result for the same map and timestamp.
 * Gson and Application are set by field injection after the constructor runs, so mGson is null
 * before injection and again after onDestroy.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.mitador.ricepon.app.utils.RequestUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose2;
import com.mitador.ricepon.mvp.my.contract.OnlinePaymentContract;
import com.mitador.ricepon.mvp.my.model.api.service.OnlinePaymentService;
import com.mitador.ricepon.mvp.my.model.bean.AlipayReqPayInfo;
import com.mitador.ricepon.mvp.my.model.bean.HsbcPayBean;
import com.mitador.ricepon.mvp.my.model.bean.HsbcQueryBean;
import com.mitador.ricepon.mvp.my.model.bean.NewPayResp;
import com.mitador.ricepon.mvp.my.model.bean.PayMeBean;
import com.mitador.ricepon.mvp.my.model.bean.PayQrcode;
import com.mitador.ricepon.mvp.my.model.bean.PayTypeInfo;
import com.mitador.ricepon.mvp.my.model.bean.WeChatReqPayInfo;
import com.mitador.ricepon.mvp.my.model.bean.YedpayBean;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.joe.ricepon.http.StatusBean;
import com.joe.ricepon.util.DESUtil;

import io.reactivex.Observable;

import java.util.HashMap;

import javax.inject.Inject;

@ActivityScope
public class OnlinePaymentModel extends BaseModel implements OnlinePaymentContract.Model {
    /**
     * Every wrapped request reads this field, so calling one of those methods before injection or
     * after onDestroy throws a NullPointerException at mGson.toJson.
     */
    @Inject
    Gson mGson;
    @Inject
    Application mApplication;
    /**
     * Only the repository manager comes through the constructor. Every method reaches its Retrofit
     * service through the inherited mRepositoryManager.
     */
    @Inject
    public OnlinePaymentModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<StatusBean<NewPayResp>> newReqPay(HashMap<String, Object> map) {
        // The map goes to the service as it is, without the JSON, DESUtil and sign wrapping used
        // from hsbcPay onward, so any encoding is decided by the service interface.
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class).newReqPay(map);
    }

    @Override
    public Observable<StatusBean<Object>> findOrderPayStatus(int orderId) {
        // The int id is sent as its decimal string: 42 becomes "42", and a negative id keeps its
        // minus sign.
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class).findOrderPayStatus(String.valueOf(orderId));
    }

    @Override
    public Observable<StatusBean<Object>> newCheckOrderPayStatus(int orderId) {
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class).newCheckOrderPayStatus(String.valueOf(orderId));
    }

    @Override
    public Observable<StatusBean<Object>> createQfPay(int orderId, int payType) {
        // Unlike the calls around it, this one passes the order id as an int and converts only
        // payType to a string, so payType 3 is sent as "3".
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class).createQfPay(orderId,String.valueOf(payType));
    }

    /**
     * 取消支付
     */
    @Override
    public Observable<StatusBean<Boolean>> newCancelPay(int orderId) {
        // This call and newPayRefund return StatusBean<Boolean>, whereas the two status checks
        // above return StatusBean<Object>.
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class).newCancelPay(String.valueOf(orderId));
    }

    /**
     * 支付退款
     */
    @Override
    public Observable<StatusBean<Boolean>> newPayRefund(int orderId) {
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class).newPayRefund(String.valueOf(orderId));
    }

    @Override
    public Observable<YedpayBean> yedPayRequest(HashMap<String, Object> map) {
        // This call is unwrapped like newReqPay, and its YedpayBean response does not come inside
        // a StatusBean.
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class).yedPayRequest(map);
    }

    @Override
    public Observable<HsbcPayBean> hsbcPay(HashMap<String, Object> map) {
        // The clock is read once so that the timestamp string and the value given to getSign are
        // the same number, which two separate reads could not guarantee. The time is fixed when
        // this method runs, because all three arguments are computed before the service returns
        // its Observable, not when that Observable is subscribed.
        long millis = System.currentTimeMillis();
        // The arguments are positional: the encrypted JSON first, then the timestamp as a decimal
        // string (millis 1234 gives "1234"), then the sign. An empty map still serialises to "{}"
        // before encryption.
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class)
                .hsbcPay(DESUtil.encrypt(mGson.toJson(map)),millis+"",
                        RequestUtils.getSign(map, millis));
    }

    @Override
    public Observable<PayTypeInfo> getPayTypeData(HashMap<String, Object> map) {
        long millis = System.currentTimeMillis();
        // getSign receives the original map, not its JSON or encrypted form, so the sign and the
        // body both come from the same map contents at the moment of the call.
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class)
                .getPayTypeData(DESUtil.encrypt(mGson.toJson(map)),millis+"",
                        RequestUtils.getSign(map, millis));
    }

    @Override
    public Observable<AlipayReqPayInfo> aliRepPay(HashMap<String, Object> map) {
        long millis = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class)
                .aliRepPay(DESUtil.encrypt(mGson.toJson(map)),millis+"",
                        RequestUtils.getSign(map, millis));
    }

    @Override
    public Observable<WeChatReqPayInfo> weChatReqPay(HashMap<String, Object> map) {
        long millis = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class)
                .weChatReqPay(DESUtil.encrypt(mGson.toJson(map)),millis+"",
                        RequestUtils.getSign(map, millis));
    }

    @Override
    public Observable<PayMeBean> payMePay(HashMap<String, Object> map) {
        long millis = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class)
                .payMePay(DESUtil.encrypt(mGson.toJson(map)),millis+"",
                        RequestUtils.getSign(map, millis));
    }

    @Override
    public Observable<PayQrcode> getPayQrcode(HashMap<String, Object> map) {
        long millis = System.currentTimeMillis();
        // The response arrives as a PayQrcode bean directly, with no StatusBean wrapper, as with
        // the other wrapped calls.
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class)
                .getPayQrcode(DESUtil.encrypt(mGson.toJson(map)),millis+"",
                        RequestUtils.getSign(map, millis));
    }

    @Override
    public Observable<BaseRespose2> getTNGPaymentStatus(HashMap<String, Object> map) {
        long millis = System.currentTimeMillis();
        // The status and query methods from here down build the same three arguments; only the
        // service method and the response bean differ.
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class)
                .getTNGPaymentStatus(DESUtil.encrypt(mGson.toJson(map)),millis+"",
                        RequestUtils.getSign(map, millis));
    }

    @Override
    public Observable<BaseRespose2> getServerComfirmStatus(HashMap<String, Object> map) {
        long millis = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class)
                .getServerComfirmStatus(DESUtil.encrypt(mGson.toJson(map)),millis+"",
                        RequestUtils.getSign(map, millis));
    }

    @Override
    public Observable<PayMeBean> queryPayMePayValue(HashMap<String, Object> map) {
        long millis = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class)
                .queryPayMePayValue(DESUtil.encrypt(mGson.toJson(map)),millis+"",
                        RequestUtils.getSign(map, millis));
    }

    @Override
    public Observable<BaseRespose2> queryWeChatPayStatus(HashMap<String, Object> map) {
        long millis = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class)
                .queryWeChatPayStatus(DESUtil.encrypt(mGson.toJson(map)),millis+"",
                        RequestUtils.getSign(map, millis));
    }

    @Override
    public Observable<HsbcQueryBean> queryHsbcPay(HashMap<String, Object> map) {
        long millis = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class)
                .queryHsbcPay(DESUtil.encrypt(mGson.toJson(map)),millis+"",
                        RequestUtils.getSign(map, millis));
    }

    @Override
    public Observable<BaseRespose2> queryAliPayStatus(HashMap<String, Object> map) {
        long millis = System.currentTimeMillis();
        return mRepositoryManager.obtainRetrofitService(OnlinePaymentService.class)
                .queryAliPayStatus(DESUtil.encrypt(mGson.toJson(map)),millis+"",
                        RequestUtils.getSign(map, millis));
    }

    @Override
    public void onDestroy() {
        // The parent teardown runs first, then the injected references are dropped. Afterwards the
        // wrapped methods fail on the null mGson, while the six unwrapped calls at the top still
        // work because they never read it.
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }
}
