/*
 * Drives the online payment screen: it loads the order's payment methods, keeps the user's choice,
 * starts payment through the matching channel, and checks the result with the server.
 * getPayTypeData fills payTypeList from the server response, filtered by the id whitelist, and
 * picks a default entry. The click listeners set up in initPayTypeAdapter then change that
 * selection, or switch to waiter-confirm mode. clickPay sends control either to a QR dialog polled
 * by ServerComfirmTimer, or back to the activity to start a channel. The legacy channel methods
 * each pair a request call with a status query. The newer flow goes through newReqPay,
 * actionNewPayResponse and newCheckOrderPayStatus, which share the newIsPaying flag. A
 * Handler-driven runnable counts down the payment time limit that the server returns.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.mitador.ricepon.app.annotation.ClickLimit;
import com.mitador.ricepon.app.constant.PayChannelKt;
import com.mitador.ricepon.app.constant.PayConstant;
import com.mitador.ricepon.app.utils.JsonUtils;
import com.mitador.ricepon.app.utils.LogUtil;
import com.mitador.ricepon.app.utils.TextUtil;
import com.mitador.ricepon.app.utils.ToastUtils;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose2;
import com.mitador.ricepon.mvp.my.contract.OnlinePaymentContract;
import com.mitador.ricepon.mvp.my.model.bean.AlipayReqPayInfo;
import com.mitador.ricepon.mvp.my.model.bean.HsbcPayBean;
import com.mitador.ricepon.mvp.my.model.bean.HsbcQueryBean;
import com.mitador.ricepon.mvp.my.model.bean.NewPayResp;
import com.mitador.ricepon.mvp.my.model.bean.PayMeBean;
import com.mitador.ricepon.mvp.my.model.bean.PayQrcode;
import com.mitador.ricepon.mvp.my.model.bean.PayTypeInfo;
import com.mitador.ricepon.mvp.my.model.bean.WeChatReqPayInfo;
import com.mitador.ricepon.mvp.my.model.bean.YedpayBean;
import com.mitador.ricepon.mvp.my.ui.activity.OnlinePaymentActivity;
import com.mitador.ricepon.mvp.my.ui.adapter.PayTypeAdapter;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.FirebaseAnalyticsHelper;
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.function.dialog.QRImageDialog;
import com.joe.ricepon.http.StatusBean;
import com.joe.ricepon.thirdParty.pay.alipay.AliPay;
import com.joe.ricepon.thirdParty.pay.alipay.PayResult;
import com.joe.ricepon.thirdParty.pay.weixin.WXPay;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.json.JSONException;
import org.json.JSONObject;

@ActivityScope
public class OnlinePaymentPresenter extends BasePresenter<OnlinePaymentContract.Model, OnlinePaymentContract.View> {
    /**
     * Log tag taken from the runtime class's simple name; every LoganManager call in the presenter
     * uses it.
     */
    private String TAG = getClass().getSimpleName();
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;
    private PayTypeAdapter payListAdapter;
    private OnlinePaymentActivity paymentActivity;
    private QRImageDialog qrDialog;
    /**
     * Payment data kept from the last successful hsbcPay response. queryHsbcPay reads its qrCode.
     * Until hsbcPay succeeds it is null, and the query is then sent without a qrCode.
     */
    private HsbcPayBean.DataBean dataBean;
    /**
     * Sent as the "timeOut" request parameter by hsbcPay; nothing else reads or changes it.
     */
    private int HFoutTime = 5;
    /**
     * True while the waiter-confirm entry is chosen instead of a list row. clickPay checks this
     * first. Clicking a list row sets it back to false.
     */
    private boolean isCheckServerComfirm = false;
    /**
     * Rows that the adapter shows; list click positions index into it. It is created by
     * initPayTypeAdapter, appended to by getPayTypeData, pruned by initPayListData, and set to
     * null in onDestroy.
     */
    private ArrayList<PayTypeInfo.DataBean.PayTypeBean> payTypeList;
    /**
     * Whether the extended list is shown. The more button toggles it, and the new value goes to
     * PayTypeAdapter.setAdapterData.
     */
    private boolean isMore = false;
    /**
     * Null until getPayTypeData picks a default or the user clicks a row. clickPay does nothing
     * while it is null, and getPayQrcode(int) calls getId on it.
     */
    public PayTypeInfo.DataBean.PayTypeBean currentSelectPayType;
    /**
     * Created only by initServerComfirmTimer. clickPay starts it, the QR dialog's dismiss listener
     * cancels it, and destroyTimerAndHandler cancels it and sets it to null.
     */
    private ServerComfirmTimer serverComfirmTimer;

    // 是否支持新支付流程
    public boolean openNewRestaurantPayment = false;
    /**
     * Set true by newReqPay when the server accepts a payment request, and false when it refuses
     * one. newCheckOrderPayStatus reads it and clears it.
     */
    public boolean newIsPaying = false;
    /**
     * App callback address for the PayMe channel. payMePay sends it as appSuccessCallback, and
     * newReqPay uses it as both success and cancel URL when isPayMe matches.
     */
    private String payMeSuccessCallback = "rp://m.app.example/tngpay";
    /**
     * Success and cancel URL that newReqPay sends for every channel that is not PayMe.
     */
    private String otherSuccessCallback = "https://m.app.example/";

    @Inject
    public OnlinePaymentPresenter(OnlinePaymentContract.Model model, OnlinePaymentContract.View rootView) {
        super(model, rootView);
        // The presenter calls activity-only methods on this reference, such as listener setters,
        // countdown callbacks and sortingPay. A view of any other type therefore fails here with
        // ClassCastException.
        this.paymentActivity = (OnlinePaymentActivity) rootView;
    }

    /**
     * Whitelist of supported channel ids. getPayTypeData keeps only server entries whose id is in
     * it, and clickPay refuses any selection outside it. Its own order has no effect on display
     * order.
     */
    private List<Integer> mCurrPayTypeIds = Arrays.asList(6, 8, 9, 35, 36, 1019, 19, 1020, 20, 34, 22, 39, 23, 25,
            40, 41, 42, 44, 43, 45);

    /**
     * Must run before getPayTypeData, because that response handler appends to the payTypeList
     * created here. All three listeners share that list.
     */
    public void initPayTypeAdapter() {
        payTypeList = new ArrayList<>();
        payListAdapter = new PayTypeAdapter(paymentActivity);
        mRootView.setAdapter(payListAdapter);
        paymentActivity.setOnItemClickListener((parent, view, position, id) -> {
            // A click whose position is at or past the list size is ignored. For example, with
            // three rows, position 3 returns with nothing changed.
            if (position > payTypeList.size() - 1) return;
            PayTypeInfo.DataBean.PayTypeBean payTypeBean = payTypeList.get(position);
            // Clicking a row that is already checked changes nothing, so the view gets no refresh
            // and no selection callback.
            if (!payTypeBean.isChecked()) {
                payTypeBean.setChecked(true);
                setCurrentSelectPayType(payTypeBean);
                for (int i = 0, size = payTypeList.size(); i < size; i++) {
                    PayTypeInfo.DataBean.PayTypeBean item = payTypeList.get(i);
                    // Rows are compared by id. Any other row with the same id as the clicked one
                    // keeps its checked state.
                    if (payTypeBean.getId() != item.getId()) {
                        item.setChecked(false);
                    }
                }
                // Choosing a list row leaves waiter-confirm mode, so the next clickPay takes the
                // normal channel branch.
                setCheckServerComfirm(false);
                notifyDataSetChanged();
                mRootView.updateCurrentSelectPayType();
            }
        });

        paymentActivity.setServerComfirmClickListener(v -> {
            // Unchecks every row but leaves currentSelectPayType as it was. clickPay tests the
            // waiter-confirm flag first, so that stale selection is ignored while the flag is
            // true.
            for (int i = 0, size = payTypeList.size(); i < size; i++) {
                PayTypeInfo.DataBean.PayTypeBean item = payTypeList.get(i);
                item.setChecked(false);
            }
            setCheckServerComfirm(true);
            notifyDataSetChanged();
            mRootView.updateServerComfirm();
        });
        paymentActivity.setMoreClickListener(v -> {
            // setMoreView gets the state before the toggle, and the adapter gets the state after
            // it. Starting from false, setMoreView(false) runs, then isMore becomes true and the
            // adapter is given true.
            paymentActivity.setMoreView(isMore);
            isMore = !isMore;
            payListAdapter.setAdapterData(payTypeList, isMore);
        });
    }

    /**
     * Meant to run after getPayTypeData has filled the list. When the list is empty, nothing
     * happens and the adapter is not given any data.
     */
    public void initPayListData() {
        if (payTypeList.size() > 0) {
            // 移除服務員確認方式，改為顯示服務員確認入口
            Iterator<PayTypeInfo.DataBean.PayTypeBean> iterator = payTypeList.iterator();
            while (iterator.hasNext()) {
                PayTypeInfo.DataBean.PayTypeBean item = iterator.next();
                if (item != null && item.getId() == PayConstant.PAYMENT_METHOD_SERVER_COMFIRM) {
                    iterator.remove();
                    paymentActivity.setServerComfirmVisibility(View.VISIBLE);
                }
            }
            // Always passes false for the extended flag, whatever isMore currently holds.
            payListAdapter.setAdapterData(payTypeList, false);
        }
    }


    public void getPayTypeData(int orderId) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("orderId", orderId);
        getPayTypeData(params);
    }

    public void getPayTypeData(HashMap<String, Object> params) {
        // Logs the order id before the request so that each payment-method fetch can be traced.
        LoganManager.wb_pay(TAG, String.format("獲取支付類型數據,orderId:%s", params.get("orderId")));
        // The request runs on the io scheduler. Because the subscribeOn(mainThread) comes after
        // doOnSubscribe, showLoading runs on the main thread. hideLoading runs after either
        // completion or error, and the lifecycle binding drops the result once the view is gone.
        mModel.getPayTypeData(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PayTypeInfo>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull PayTypeInfo payTypeInfo) {
                        // This response type reports success as the string "1". Any other code
                        // only shows the server's errorMsg; the list, the flags and the countdown
                        // stay unchanged.
                        if ("1".equals(payTypeInfo.getCode())) {
                            // Set before filtering, because it decides whether the qfpay entries
                            // are kept. AliPayCallBack and newCheckOrderPayStatus.onError also
                            // read it.
                            openNewRestaurantPayment = payTypeInfo.getData().isOpenNewRestaurantPayment();
                            // The runnable subtracts 1000 from this value every second, so it is
                            // treated as milliseconds.
                            countdownTime = payTypeInfo.getData().getRemain();
                            if (payTypeInfo.getData().getPayType() != null) {
                                List<PayTypeInfo.DataBean.PayTypeBean> typeList = payTypeInfo.getData().getPayType();
                                // The outer loop walks the server list, so kept rows stay in
                                // server order. The inner loop unboxes each whitelist Integer to
                                // long and stops at the first match. For example, server ids [5,
                                // 9, 6] give [9, 6].
                                for (int i = 0, size = typeList.size(); i < size; i++) {
                                    PayTypeInfo.DataBean.PayTypeBean item = typeList.get(i);
                                    for (long id : mCurrPayTypeIds) {
                                        if (item.getId() == id) {
                                            // qfpay 渠道僅在開啟新支付流程時添加
                                            if (PayChannelKt.isQfpayAlipay(item.getId()) || PayChannelKt.isQfpayVisaMaster(item.getId())) {
                                                if (openNewRestaurantPayment) {
                                                    payTypeList.add(item);
                                                }
                                            } else {
                                                payTypeList.add(item);
                                            }
                                            break;
                                        }
                                    }
                                }

                                int listSize = payTypeList.size();
                                if (listSize > 0) {
                                    // Chooses the default row. It is the first row, unless that
                                    // row has id 11 (logged as waiter confirm); then the second
                                    // row is chosen when there is one. A list holding only that
                                    // one entry gets no default.
                                    PayTypeInfo.DataBean.PayTypeBean currentPayTypeBean = payTypeList.get(0);
                                    if (currentPayTypeBean.getId() != 11) {
                                        LoganManager.w_code(TAG, "第一個不是服務員確認, 默認選第一個");
                                        currentPayTypeBean.setChecked(true);
                                        currentSelectPayType = currentPayTypeBean;
                                    } else {
                                        if (listSize > 1) {
                                            LoganManager.w_code(TAG, "第一個是服務員確認, 默認選擇第二個");
                                            payTypeList.get(1).setChecked(true);
                                            currentSelectPayType = payTypeList.get(1);
                                        }
                                    }
                                }
                            }
                            // Runs before getPayTypeDataSuccess, even when the response has no
                            // payType list.
                            paymentActivity.initPageData();

                            mRootView.getPayTypeDataSuccess(payTypeInfo.getData());
                            // The countdown starts for any status other than 6; its first tick
                            // comes one second later.
                            if (payTypeInfo.getData().getStatus() != 6) {
                                handler.postDelayed(runnable, 1000);
                            }
                        } else {
                            mRootView.showMessage(payTypeInfo.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Requests a payment QR code. A failed response shows a message only when errorMsg is
     * non-empty.
     */
    private void getPayQrcode(HashMap<String, Object> payInfo) {
        mModel.getPayQrcode(payInfo)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PayQrcode>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull PayQrcode payQrcode) {
                        if ("1".equals(payQrcode.getCode())) {
                            mRootView.getPayQrcodeSuccess(payQrcode.getData());
                        } else {
                            if (!TextUtils.isEmpty(payQrcode.getErrorMsg())) {
                                mRootView.showMessage(payQrcode.getErrorMsg());
                            }
                        }
                    }
                });

    }

    /**
     * Shows no loading indicator, because ServerComfirmTimer calls this every two seconds. The
     * server's errorMsg is shown on every response, successful or not.
     */
    private void getServerComfirmStatus(HashMap<String, Object> params) {
        mModel.getServerComfirmStatus(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose2>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseRespose2 respose) {
                        mRootView.showMessage(respose.getErrorMsg());
                        // Here the code is an int, so success is compared with 1 rather than with
                        // the string "1".
                        if (respose.getCode() == 1) {
                            mRootView.serverComfirmStatusSuccess();
                        }
                    }
                });
    }

    public void getServerComfirmStatus(int orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        getServerComfirmStatus(params);
    }


    /**
     * Same pattern as the waiter-confirm query, with a loading indicator added. The response is
     * logged, its message is always shown, and code 1 calls getTNGPaymentStatusSuccess.
     */
    private void getTNGPaymentStatus(HashMap<String, Object> params) {
        mModel.getTNGPaymentStatus(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose2>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseRespose2 respose) {
                        LogUtil.d("getTNGPaymentStatus onNext:  " + respose.toString());
                        mRootView.showMessage(respose.getErrorMsg());
                        if (respose.getCode() == 1) {
                            mRootView.getTNGPaymentStatusSuccess();
                        }
                    }
                });
    }

    public void getTNGPaymentStatus(int orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        getTNGPaymentStatus(params);
    }

    /**
     * Calls through to the adapter, so initPayTypeAdapter must have created it.
     */
    public void notifyDataSetChanged() {
        payListAdapter.notifyDataSetChanged();
    }

    public PayTypeInfo.DataBean.PayTypeBean getCurrentSelectPayType() {
        return currentSelectPayType;
    }

    public void setCurrentSelectPayType(PayTypeInfo.DataBean.PayTypeBean currentSelectPayType) {
        this.currentSelectPayType = currentSelectPayType;
    }

    /**
     * Needs a current selection: its id is sent as "chpayType", and a null selection would throw
     * here.
     */
    public void getPayQrcode(int orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("chpayType", currentSelectPayType.getId());
        params.put("orderId", orderId);
        getPayQrcode(params);
    }

    /**
     * Asks the server to create a payment and stores the returned data in dataBean for
     * queryHsbcPay. Any failure, including a non-1 code or missing data, shows the generic
     * order-generation failure message.
     */
    public void hsbcPay(int orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("timeOut", HFoutTime);
        LoganManager.wb_pay(TAG, String.format("匯豐支付,orderId:%s", orderId));
        mModel.hsbcPay(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HsbcPayBean>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull HsbcPayBean hsbcPayBean) {
                        if (1 == hsbcPayBean.getCode() && hsbcPayBean.getData() != null) {
                            // The data object is serialised to JSON and parsed back to convert it
                            // into HsbcPayBean.DataBean. A null result from that conversion is
                            // treated as a failed order.
                            dataBean = JsonUtils.parseObject(JsonUtils.toJson(hsbcPayBean.getData()), HsbcPayBean.DataBean.class);
                            if (dataBean != null) {
                                LoganManager.wb_pay(TAG, "匯豐支付,獲取支付信息成功");
                                mRootView.toHsbcPay(dataBean);
                            } else {
                                LoganManager.wb_pay(TAG, "匯豐支付,生成訂單失敗");
                                showFailToGenerateOrder();
                            }
                        } else {
                            LoganManager.wb_pay(TAG, "匯豐支付,生成訂單錯誤");
                            showFailToGenerateOrder();
                        }

                    }
                });
    }

    /**
     * Checks mRootView for null because this also runs from asynchronous callbacks that may arrive
     * after the view is detached.
     */
    private void showFailToGenerateOrder() {
        if (mRootView != null) {
            mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.pay_failed_to_generate_order));
        }
    }


    /**
     * Adds qrCode only when an earlier hsbcPay has stored dataBean. Otherwise only orderId is
     * sent.
     */
    public void queryHsbcPay(int orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        if (dataBean != null) {
            params.put("qrCode", dataBean.getQrCode());
        }
        LoganManager.wb_pay(TAG, String.format("查詢匯豐支付結果,orderId:%s", orderId));
        mModel.queryHsbcPay(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<HsbcQueryBean>(mErrorHandler) {

                    @Override
                    public void onNext(@NonNull HsbcQueryBean hsbcQueryBean) {
                        if (hsbcQueryBean != null && hsbcQueryBean.getData() != null && hsbcQueryBean.getData().getResponse() != null) {
                            // Each listed proCode leads to the result named in its log line. A
                            // proCode not listed shows nothing and reports no success; only the
                            // loading indicator is hidden.
                            switch (hsbcQueryBean.getData().getResponse().getProCode()) {
                                case "000000":
                                    LoganManager.wb_pay(TAG, "查詢匯豐支付結果,成功");
                                    mRootView.queryPayStatusSuccess();
                                    break;
                                case "100010":
                                    LoganManager.wb_pay(TAG, "查詢匯豐支付結果,支付取消");
                                    mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.pay_cancel));
                                    break;
                                case "800050":
                                    LoganManager.wb_pay(TAG, "查詢匯豐支付結果,小費金額超過付款金額");
                                    mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.tip_exceeds_payment));
                                    break;
                                case "900020":
                                    LoganManager.wb_pay(TAG, "查詢匯豐支付結果,找不到商家ID");
                                    mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.merchant_id_not_found));
                                    break;

                                case "900030":
                                    LoganManager.wb_pay(TAG, "查詢匯豐支付結果,重複交易");
                                    mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.repeat_trade));
                                    break;
                                case "900040":
                                    LoganManager.wb_pay(TAG, "查詢匯豐支付結果,付款貨幣和結算貨幣不匹配");
                                    mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.pay_dont_match));
                                    break;
                                case "900050":
                                    LoganManager.wb_pay(TAG, "查詢匯豐支付結果,交易渠道不適用於相應的商家");
                                    mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.not_applicable_corresponding_merchants));
                                    break;

                            }
                        }
                    }

                });
    }

    /**
     * successUrl is a fixed address here rather than otherSuccessCallback. The returned SDK data
     * string goes to AliPay.doAliPay with isYedPay set, so the SDK callback checks the result
     * through findOrderPayStatus.
     */
    public void yedpay(int orderId, int payTypeId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payTypeId", payTypeId);
        params.put("successUrl", "https://m.app.example/");
        LoganManager.wb_pay(TAG, String.format(" yedpay支付,orderId:%s", orderId));
        mModel.yedPayRequest(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // Unlike most requests here, the loading calls in this chain check mRootView
                    // for null.
                    if (mRootView != null) {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<YedpayBean>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull YedpayBean yedpayBean) {
                        if ("1".equals(yedpayBean.getCode())) {
                            if (!TextUtil.isEmptyOrNullOrUndefined(yedpayBean.getData().getSdk_data_query_string())) {
                                LoganManager.wb_pay(TAG, "yedpay支付,喚起yedpay支付");
                                AliPay.doAliPay(paymentActivity, yedpayBean.getData().getSdk_data_query_string(), new AliPayCallBack(OnlinePaymentPresenter.this, true, orderId, payTypeId));
                            } else {
                                showFailToGenerateOrder();
                            }
                        } else {
                            showFailToGenerateOrder();
                        }
                    }

                });
    }

    /**
     * A successful response is expected to hold a pay_params string, which is passed on to
     * WXPay.doWXPay. Missing data, an empty value, a JSON error or a failed status all end in
     * doError.
     */
    public void createQfPay(int payTypeId, int orderId) {
        LoganManager.wb_pay(TAG, String.format("QFPay創建支付,payTypeId:%1$s,orderId:%2$s", payTypeId, orderId));
        mModel.createQfPay(payTypeId, orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull StatusBean<Object> statusBean) {
                        if (statusBean.isSuccess()) {
                            try {
                                if (statusBean.getData() == null) {
                                    doError();
                                    return;
                                }
                                // The untyped data is serialised with Gson and read with org.json,
                                // with no dedicated bean. optString returns an empty string when
                                // pay_params is absent, and that reaches doError.
                                JSONObject dataObject = new JSONObject(GsonUtils.GsonString(statusBean.getData()));
                                String payParams = dataObject.optString("pay_params");
                                if (TextUtils.isEmpty(payParams)) {
                                    doError();
                                } else {
                                    LoganManager.wb_pay(TAG, "調起微信App支付");
                                    WXPay.doWXPay(paymentActivity, payParams);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                doError();
                            }
                        } else {
                            doError();
                        }
                    }

                    // Shared failure path for this subscriber: it logs and then shows the generic
                    // order-generation failure message.
                    private void doError() {
                        LoganManager.wb_pay(TAG, "調起微信App支付,生成訂單失敗");
                        showFailToGenerateOrder();
                    }

                });
    }

    /**
     * Requests a payment link and opens it with ACTION_VIEW. Success is checked later through
     * queryPayMePayValue, not here.
     */
    public void payMePay(int orderId, int payTypeId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("payTypeId", payTypeId);
        params.put("appSuccessCallback", payMeSuccessCallback);
        LoganManager.wb_pay(TAG, String.format("payme支付,orderId:%s", orderId));
        mModel.payMePay(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (mRootView != null) {
                        mRootView.showLoading();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PayMeBean>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull PayMeBean payMeBean) {
                        // With data present, its webLink is opened. Otherwise, if the response has
                        // an errCode, payMeShow displays that code's text. Any other response
                        // shows the generic failure string.
                        if (payMeBean != null && payMeBean.getData() != null) {
                            LoganManager.wb_pay(TAG, "payme支付,獲取支付信息成功,跳轉payme網頁");
                            Uri uri = Uri.parse(payMeBean.getData().getWebLink());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mRootView.startActivity(intent);
                        } else if (payMeBean != null && payMeBean.getErrCode() != null) {
                            LoganManager.wb_pay(TAG, "payme支付,支付失敗");
                            payMeShow(payMeBean);
                        } else {
                            LoganManager.wb_pay(TAG, "payme支付,支付失敗");
                            mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.pay_failed));
                        }
                    }

                });
    }

    /**
     * statusCode PR005 reports success and PR001 shows the failure dialog, as their log lines
     * state. Any other statusCode with data present does nothing. A response without data always
     * shows the failure dialog.
     */
    public void queryPayMePayValue(int orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        LoganManager.wb_pay(TAG, String.format("查詢payme支付結果,orderId:%s", orderId));
        mModel.queryPayMePayValue(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<PayMeBean>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull PayMeBean queryBean) {
                        if (queryBean != null && queryBean.getData() != null) {
                            if (queryBean.getData().getStatusCode().equals("PR005")) {
                                LoganManager.wb_pay(TAG, "查詢payme支付結果,支付成功");
                                mRootView.queryPayStatusSuccess();
                            } else if (queryBean.getData().getStatusCode().equals("PR001")) {
                                LoganManager.wb_pay(TAG, "查詢payme支付結果,支付失敗,statusCode:PR001,顯示支付失敗彈窗");
                                mRootView.showPayFailDialog();
                            }

                        } else if (queryBean != null && queryBean.getErrCode() != null) {
                            LoganManager.wb_pay(TAG, "查詢payme支付結果,支付失敗,顯示支付失敗彈窗");
                            mRootView.showPayFailDialog();
                        } else {
                            LoganManager.wb_pay(TAG, "查詢payme支付結果,支付失敗,顯示支付失敗彈窗");
                            mRootView.showPayFailDialog();
                        }
                    }

                });
    }

    /**
     * Shows the errCode value itself as the message text. Without one it falls back to the generic
     * failure string.
     */
    private void payMeShow(PayMeBean payMeBean) {
        if (payMeBean != null && payMeBean.getErrCode() != null) {
            mRootView.showMessage(payMeBean.getErrCode());
        } else {
            mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.pay_failed));
        }
    }

    /**
     * When the response code is "1" and payInfo is non-empty, payInfo goes straight to
     * WXPay.doWXPay. Every other case shows the order-generation failure message.
     */
    public void weChatReqPay(int orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        mModel.weChatReqPay(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<WeChatReqPayInfo>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull WeChatReqPayInfo wepayInfo) {
                        if ("1".equals(wepayInfo.getCode())) {
                            if (!TextUtil.isEmptyOrNullOrUndefined(wepayInfo.getData().getPayInfo())) {
                                LoganManager.wb_pay(TAG, "調起微信App支付");
                                WXPay.doWXPay(paymentActivity, wepayInfo.getData().getPayInfo());
                            } else {
                                LoganManager.wb_pay(TAG, "調起微信App支付,生成訂單失敗");
                                showFailToGenerateOrder();
                            }
                        } else {
                            LoganManager.wb_pay(TAG, "調起微信App支付,生成訂單失敗");
                            showFailToGenerateOrder();
                        }
                    }

                });
    }

    /**
     * Code 1 reports success. Any other code, and any error, shows the same generic failure
     * message.
     */
    public void queryWeChatPayStatus(int orderId) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("orderId", orderId);
        LoganManager.wb_pay(TAG, String.format("查詢微信支付狀態,orderId:%s", orderId));
        mModel.queryWeChatPayStatus(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose2>(mErrorHandler) {
                    // Overrides onError without calling super, so mErrorHandler never sees errors
                    // from this query; only the fixed message is shown.
                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.pay_failed));
                    }

                    @Override
                    public void onNext(@NonNull BaseRespose2 respose) {
                        if (respose.getCode() == 1) {
                            mRootView.queryPayStatusSuccess();
                        } else {
                            mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.pay_failed));
                        }
                    }
                });
    }

    /**
     * Private; the only callers are AliPayCallBack's result methods in the legacy flow. Like the
     * WeChat query, it handles errors itself instead of passing them to mErrorHandler.
     */
    private void queryAliPayStatus(int orderId) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("orderId", orderId);
        LoganManager.wb_pay(TAG, String.format("查詢支付寶支付狀態,orderId:%s", orderId));
        mModel.queryAliPayStatus(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose2>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        LogUtil.d(TAG, "queryAliPayStatus onError");
                        if (t != null) {
                            LoganManager.wb_pay(TAG, String.format("查詢支付寶支付狀態,支付失敗,%s", t.getMessage()));
                        }
                        mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.pay_failed));
                    }

                    @Override
                    public void onNext(@NonNull BaseRespose2 respose) {
                        if (respose.getCode() == 1) {
                            LoganManager.wb_pay(TAG, "查詢支付寶支付狀態,支付成功");
                            mRootView.queryPayStatusSuccess();
                        } else {
                            LoganManager.wb_pay(TAG, "查詢支付寶支付狀態,支付失敗");
                            mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.pay_failed));
                        }
                    }
                });
    }

    /**
     * The channel id goes under the key "paytype", not the "payTypeId" used elsewhere. The
     * callback gets isYedPay false and payTypeId 0, so its result check uses only orderId through
     * queryAliPayStatus.
     */
    public void aliRepPay(int orderId, int payTypeId) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("orderId", orderId);
        params.put("paytype", payTypeId);
        LoganManager.wb_pay(TAG, String.format("支付寶,hk支付寶支付,orderId:%s", orderId));
        mModel.aliRepPay(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<AlipayReqPayInfo>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull AlipayReqPayInfo info) {
                        if ("1".equals(info.getCode())) {
                            if (!TextUtil.isEmptyOrNullOrUndefined(info.getData().getAlipaySDKParameters())) {
                                LoganManager.wb_pay(TAG, "支付寶,hk支付寶支付,喚起支付寶支付");
                                AliPay.doAliPay(paymentActivity, info.getData().getAlipaySDKParameters(), new AliPayCallBack(OnlinePaymentPresenter.this, false, orderId, 0));
                            } else {
                                showFailToGenerateOrder();
                            }
                        } else {
                            showFailToGenerateOrder();
                        }
                    }
                });
    }

    public boolean isCheckServerComfirm() {
        return isCheckServerComfirm;
    }

    public void setCheckServerComfirm(boolean checkServerComfirm) {
        isCheckServerComfirm = checkServerComfirm;
    }

    /**
     * A 2000 ms timer with 1000 ms ticks. It must be created before clickPay takes the
     * waiter-confirm branch, which calls start on it.
     */
    public void initServerComfirmTimer() {
        serverComfirmTimer = new ServerComfirmTimer(2 * 1000, 1000);
    }

    /**
     * The no-argument constructor binds the handler to the looper of the thread that creates the
     * presenter; the countdown runnable is posted on it.
     */
    Handler handler = new Handler();

    /**
     * Clears the injected references and the list after the base presenter has been destroyed.
     * destroyTimerAndHandler then stops the countdown and the polling, so neither calls into the
     * activity later.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mErrorHandler = null;
        mAppManager = null;
        mImageLoader = null;
        mApplication = null;
        payTypeList = null;
        destroyTimerAndHandler();
    }

    public void destroyTimerAndHandler() {
        // removeCallbacks drops every pending post of the countdown runnable, so no further tick
        // or end callback reaches the activity.
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
        }
        // Cancelling stops the onFinish → start cycle. Setting the field to null means a later
        // clickPay needs initServerComfirmTimer to run again.
        if (serverComfirmTimer != null) {
            serverComfirmTimer.cancel();
            serverComfirmTimer = null;
        }
    }


    /**
     * Milliseconds left before the payment deadline; set from the server's remain value in
     * getPayTypeData.
     */
    private long countdownTime;
    /**
     * Each run removes one second and reposts itself, until less than a second is left. For
     * example, 2500 ticks to 1500, then 500, and the third run calls countdownTimeEnd, about three
     * seconds after the first post.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (countdownTime >= 1000) {
                countdownTime -= 1000;
                paymentActivity.countdownTimeStart(countdownTime);
                handler.postDelayed(this, 1000);
            } else {
                paymentActivity.countdownTimeEnd();
            }
        }
    };

    /**
     * Non-static inner class, so onFinish can call the presenter's status query and read the order
     * id from paymentActivity.
     */
    public class ServerComfirmTimer extends CountDownTimer {

        public ServerComfirmTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * The ticks are not used; only the end of each two-second period matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Queries waiter-confirm status and restarts itself, so it polls about every two
            // seconds until cancel is called from the dialog dismiss or destroyTimerAndHandler.
            getServerComfirmStatus(paymentActivity.getOrderId());
            start();
        }
    }

    // 新支付

    /**
     * 用orderId查詢支付狀態
     *
     * @param orderId
     * @param isToPay 未支付時是否發起支付
     */
    public void newCheckOrderPayStatus(int orderId, int payTypeId, boolean isToPay) {
        // newIsPaying is read and then cleared before the request: this check takes the paying
        // branch in onNext when a newReqPay succeeded before it, and later checks do not.
        boolean isPaying = newIsPaying;
        newIsPaying = false;
        // Shows no loading indicator. Status and payType are read from the untyped data object. A
        // successful request is dispatched by status, and a failed one can fall back to starting
        // payment when isToPay is set.
        mModel.newCheckOrderPayStatus(orderId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<Object>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Keeps the global error handling. The failure dialog is added only when
                        // the new payment flow is on.
                        super.onError(t);
                        if (openNewRestaurantPayment) {
                            mRootView.showPayFailDialog();
                        }
                        LoganManager.wb_pay(TAG, String.format("查詢支付狀態錯誤,error:%s", t.getMessage()));
                    }

                    @Override
                    public void onNext(@androidx.annotation.NonNull StatusBean<Object> statusBean) {
                        if (statusBean.isSuccess()) {
                            try {
                                JSONObject jsonObject = new JSONObject(GsonUtils.GsonString(statusBean.getData()));
                                // optInt returns 0 for a missing key, so data without a status is
                                // handled like status 0.
                                int status = jsonObject.optInt("status");
                                int payType = jsonObject.optInt("payType");
                                // When this check follows an accepted payment request, statuses 0,
                                // 1, 3 and 4 only show the in-progress dialog and return. For
                                // example, status 0 with isPaying true does not start a second
                                // payment, even when isToPay is true.
                                LoganManager.wb_pay(TAG, String.format("查詢支付狀態status:%s", status));

                                // 先確保用戶已開始支付
                                if (isPaying) {
                                    LoganManager.wb_pay(TAG, "新支付,支付中-返回頁面-支付狀態校驗");

                                    // 支付未完成的狀態
                                    if (status == 0 || 1 == status || 3 == status || 4 == status) {
                                        LoganManager.wb_pay(TAG, "新支付,支付中-返回頁面-未支付/支付失敗/已支付未到账/支付中->顯示支付中彈窗");
                                        mRootView.showPayLoading(payType);
                                        return;
                                    }
                                }

                                // Status 2 hides the in-progress dialog before reporting success.
                                // Statuses 1, 3 and 4 show that dialog. Any status not listed does
                                // nothing.
                                switch (status) {
                                    case 0:// 未支付 --> 付款
                                        if (isToPay) {
                                            LoganManager.wb_pay(TAG, "查詢支付狀態,未支付->發起支付");

                                            // Pays with the channel id in the server's response,
                                            // not the payTypeId argument. That argument is used
                                            // only when the status request itself fails.
                                            newReqPay(orderId, payType);
                                        }
                                        break;
                                    case 1:// 支付失敗 --> 顯示支付中
                                        LoganManager.wb_pay(TAG, "查詢支付狀態,支付失敗,顯示支付中彈窗");
                                        mRootView.showPayLoading(payType);
                                        break;

                                    case 2:// 支付成功
                                        LoganManager.wb_pay(TAG, "查詢支付狀態,支付成功,顯示支付成功彈窗");
                                        mRootView.hidePayLoading();
                                        mRootView.queryPayStatusSuccess();
                                        break;
                                    case 3:// 已支付未到賬
                                    case 4:// 支付中 --> 顯示支付中
                                        LoganManager.wb_pay(TAG, "查詢支付狀態,支付中/已支付未到賬,顯示支付中彈窗");

                                        mRootView.showPayLoading(payType);
                                        break;
                                }
                            } catch (JSONException e) {
                                LoganManager.wb_pay(TAG, String.format("查詢支付狀態解析錯誤,error:%s", e.getMessage()));
                                // Unreadable data is reported with the failure dialog instead of
                                // starting a payment.
                                mRootView.showPayFailDialog();
                            }

                        } else {
                            LoganManager.wb_pay(TAG, String.format("errCode%1$s,errMsg:%2$s", statusBean.getErrCode(), statusBean.getErrMsg()));
                            if (isToPay) {
                                LoganManager.wb_pay(TAG, "查詢支付狀態,未支付->發起支付");

                                // When isToPay is set, a failed status query still starts payment,
                                // using the caller's payTypeId because the server returned no
                                // payType.
                                newReqPay(orderId, payTypeId);
                            }
                        }
                    }
                });
    }

    /**
     * 取消支付
     *
     * @param orderId
     */
    public void newCancelPay(int orderId) {
        // A successful cancel shows a fixed confirmation string. A failed one shows the server's
        // errMsg only when it is non-empty. Either way, only the server call is made; no presenter
        // state changes.
        mModel.newCancelPay(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<Boolean>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LoganManager.wb_pay(TAG, String.format("取消支付失敗,error:%s", t.getMessage()));
                    }

                    @Override
                    public void onNext(StatusBean<Boolean> statusBean) {
                        if (statusBean.isSuccess()) {
                            LoganManager.wb_pay(TAG, "取消支付成功, orderId:" + orderId);
                            mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.cancel_success));
                        } else {
                            LoganManager.wb_pay(TAG, String.format("取消支付失敗, ErrMsg:%s", statusBean.getErrMsg()));
                            if (!TextUtils.isEmpty(statusBean.getErrMsg())) {
                                mRootView.showMessage(statusBean.getErrMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 發起支付並返回支付參數，App 自己調起支付
     *
     * @param orderId
     */
    public void newReqPay(int orderId, int payTypeId) {
        // PayMe channels get the app callback and all other channels get the default URL. The same
        // value is sent as both cancelUrl and successUrl.
        String successUrl = otherSuccessCallback;
        if (PayChannelKt.isPayMe(payTypeId)) {
            successUrl = payMeSuccessCallback;
        }
        HashMap<String, Object> params = new HashMap<>(3);
        params.put("orderId", orderId);
        params.put("payTypeId", payTypeId); // 支付渠道ID payTypeId
        params.put("apptype", 2);
        params.put("cancelUrl", successUrl);
        params.put("successUrl", successUrl);

        mModel.newReqPay(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<NewPayResp>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        LoganManager.wb_pay(TAG, String.format("發起支付失敗,error:%s", t.getMessage()));
                        showFailToGenerateOrder();
                    }

                    @Override
                    public void onNext(StatusBean<NewPayResp> statusBean) {
                        if (statusBean.isSuccess()) {
                            LoganManager.wb_pay(TAG, "發起支付成功, params:" + params.toString());
                            // Set before the channel is started, so the status check made when the
                            // user comes back sees that payment is under way.
                            newIsPaying = true;
                            actionNewPayResponse(statusBean, payTypeId, orderId);
                        } else {
                            LoganManager.wb_pay(TAG, String.format("發起支付失敗, errMsg:%s", statusBean.getErrMsg()));
                            LoganManager.wb_pay(TAG, "新支付,發起支付失敗->顯示支付中彈窗");
                            // A refused request still shows the in-progress dialog for that
                            // channel, clears the paying flag, and then shows errMsg if it has
                            // one.
                            mRootView.showPayLoading(payTypeId);
                            newIsPaying = false;
                            if (!TextUtils.isEmpty(statusBean.getErrMsg())) {
                                mRootView.showMessage(statusBean.getErrMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Matches the channel with the isPayMe, isYedpay and isQfpay* checks first, then with the
     * PayConstant ids; the first match wins. An id that matches none starts nothing.
     * payResp.getData() is assumed non-null. Each branch reports the order-generation failure when
     * its field is empty.
     */
    private void actionNewPayResponse(StatusBean<NewPayResp> payResp, int payTypeId, int orderId) {
        if (PayChannelKt.isPayMe(payTypeId)) {
            // For this channel, the qrCode field holds the address that is opened with
            // ACTION_VIEW.
            if (!TextUtil.isEmptyOrNullOrUndefined(payResp.getData().getQrCode())) {
                LoganManager.wb_pay(TAG, "payme支付,獲取支付信息成功,跳轉payme網頁");
                Uri uri = Uri.parse(payResp.getData().getQrCode());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mRootView.startActivity(intent);
            } else {
                showFailToGenerateOrder();
            }
        } else if (PayChannelKt.isYedpay(payTypeId)) {
            if (!TextUtil.isEmptyOrNullOrUndefined(payResp.getData().getSdkData())) {
                LoganManager.wb_pay(TAG, "yedpay支付,喚起yedpay支付");
                // isYedPay is passed as true, so in the legacy flow the callback checks the result
                // with findOrderPayStatus.
                AliPay.doAliPay(paymentActivity, payResp.getData().getSdkData(), new AliPayCallBack(OnlinePaymentPresenter.this, true, orderId, payTypeId));
            } else {
                showFailToGenerateOrder();
            }
        } else if (PayChannelKt.isQfpayVisaMaster(payTypeId)) {
            // The payUrl is opened in whatever activity handles ACTION_VIEW; the result is checked
            // later through the status query.
            if (!TextUtil.isEmptyOrNullOrUndefined(payResp.getData().getPayUrl())) {
                LoganManager.wb_pay(TAG, "qfpay visa/master支付,獲取支付信息成功,跳轉qfpay網頁");
                Uri uri = Uri.parse(payResp.getData().getPayUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mRootView.startActivity(intent);
            } else {
                showFailToGenerateOrder();
            }
        } else if (PayChannelKt.isQfpayAlipay(payTypeId)) {
            if (!TextUtil.isEmptyOrNullOrUndefined(payResp.getData().getSdkData())) {
                LoganManager.wb_pay(TAG, "qfpay支付,喚起qfpay支付");
                // Rebuilds the SDK order string from the sdkData JSON map. For example,
                // {"b":"2","a":"1","sign":"S","sign_type":"T"} becomes
                // a="1"&b="2"&sign="S"&sign_type="T".
                Map<String, String> sdkMap = GsonUtils.GsonToMaps(payResp.getData().getSdkData());
                List<String> keys = new ArrayList<>(sdkMap.keySet());
                // Keys are sorted by String.compareTo, which is case-sensitive code-unit order, so
                // "Z" comes before "a".
                Collections.sort(keys, (o1, o2) -> o1.compareTo(o2));
                // sign and sign_type are taken out of the sorted keys so that they can be appended
                // at the end.
                if (-1 < keys.indexOf("sign")) {
                    keys.remove("sign");
                }
                if (-1 < keys.indexOf("sign_type")) {
                    keys.remove("sign_type");
                }

                // 按key排序拼接支付參數，sign 和 sign_type 放最後
                StringBuilder sbPayInfo = new StringBuilder();
                String val;
                for (int i = 0; i < keys.size(); i++) {
                    val = keys.get(i);
                    // Keys whose value is null are left out completely, with no empty pair.
                    if (sdkMap.get(val) == null) {
                        continue;
                    }
                    sbPayInfo.append(val);
                    sbPayInfo.append("=");
                    sbPayInfo.append("\"");
                    sbPayInfo.append(sdkMap.get(val).toString());
                    sbPayInfo.append("\"");
                    sbPayInfo.append("&");
                }
                // sign keeps a trailing "&" while sign_type does not. Without sign_type, the
                // string ends with "&".
                if (sdkMap.containsKey("sign")) {
                    sbPayInfo.append("sign");
                    sbPayInfo.append("=");
                    sbPayInfo.append("\"");
                    sbPayInfo.append(sdkMap.get("sign").toString());
                    sbPayInfo.append("\"");
                    sbPayInfo.append("&");
                }
                if (sdkMap.containsKey("sign_type")) {
                    sbPayInfo.append("sign_type");
                    sbPayInfo.append("=");
                    sbPayInfo.append("\"");
                    sbPayInfo.append(sdkMap.get("sign_type").toString());
                    sbPayInfo.append("\"");
                }
                // isYedPay is false, so in the legacy flow the callback checks the result with
                // queryAliPayStatus(orderId).
                AliPay.doAliPay(paymentActivity, sbPayInfo.toString(), new AliPayCallBack(OnlinePaymentPresenter.this, false, orderId, payTypeId));
            } else {
                showFailToGenerateOrder();
            }
        } else if (payTypeId == PayConstant.PAYMENT_METHOD_ALIPAY_HK || payTypeId == PayConstant.PAYMENT_METHOD_ALIPAY) {
            // hk支付寶
            if (!TextUtil.isEmptyOrNullOrUndefined(payResp.getData().getAlipaySdkParameters())) {
                LoganManager.wb_pay(TAG, "支付寶,hk支付寶支付,喚起支付寶支付");
                // Passes payTypeId 0, which the non-yedpay callback path never reads.
                AliPay.doAliPay(paymentActivity, payResp.getData().getAlipaySdkParameters(), new AliPayCallBack(OnlinePaymentPresenter.this, false, orderId, 0));
            } else {
                showFailToGenerateOrder();
            }
        } else if (payTypeId == PayConstant.PAYMENT_METHOD_HSBC_19 || payTypeId == PayConstant.PAYMENT_METHOD_HSBC) {
            // 匯豐
            if (!TextUtil.isEmptyOrNullOrUndefined(payResp.getData().getPayUrl())) {
                LoganManager.wb_pay(TAG, "匯豐支付,獲取支付信息成功");
                // Only qrCodeUrl is filled, taken from payUrl. toHsbcPay receives a bean whose
                // other fields keep their defaults, and dataBean is not updated.
                HsbcPayBean.DataBean bean = new HsbcPayBean.DataBean();
                bean.setQrCodeUrl(payResp.getData().getPayUrl());
                mRootView.toHsbcPay(bean);
            } else {
                showFailToGenerateOrder();
            }
        } else if (payTypeId == PayConstant.PAYMENT_METHOD_WECHAT) {
            // 微信支付
            if (!TextUtil.isEmptyOrNullOrUndefined(payResp.getData().getQrCode())) {
                LoganManager.wb_pay(TAG, "調起微信App支付");
                // For this id, the qrCode field holds the string passed to WXPay.doWXPay.
                WXPay.doWXPay(paymentActivity, payResp.getData().getQrCode());
            } else {
                showFailToGenerateOrder();
            }
        } else if (payTypeId == PayConstant.PAYMENT_METHOD_WECHAT_CANTEEN || payTypeId == PayConstant.PAYMENT_METHOD_WECHAT_PLATFORM) {
            // 微信支付
            if (!TextUtil.isEmptyOrNullOrUndefined(payResp.getData().getSdkData())) {
                LoganManager.wb_pay(TAG, "調起微信App支付");
                // These two WeChat ids carry their payment string in sdkData instead of qrCode.
                WXPay.doWXPay(paymentActivity, payResp.getData().getSdkData());
            } else {
                showFailToGenerateOrder();
            }
        }
    }

    /**
     * Static and holding only a WeakReference, so a pending SDK callback does not keep the
     * presenter and its activity alive. If the presenter has been collected, the callback does
     * nothing.
     */
    public static class AliPayCallBack implements AliPay.AliPayResultCallBack {
        private String TAG = getClass().getSimpleName();
        private WeakReference<OnlinePaymentPresenter> reference;
        private boolean isYedPay = false;
        private int orderId;
        private int payTypeId;

        public AliPayCallBack(OnlinePaymentPresenter presenter, boolean isYedPay, int orderId, int payTypeId) {
            reference = new WeakReference<>(presenter);
            this.isYedPay = isYedPay;
            this.orderId = orderId;
            this.payTypeId = payTypeId;
        }

        @Override
        public void onError(PayResult payResult) {
            OnlinePaymentPresenter presenter = reference.get();
            // Acts only when the new payment flow is off. The SDK's PayResult is not inspected; in
            // both outcomes the server is asked for the order status.
            if (presenter != null && !presenter.openNewRestaurantPayment) {
                if (isYedPay) {
                    LoganManager.wb_pay(TAG, "YedPay回調 onError findOrderPayStatus");
                    presenter.findOrderPayStatus(orderId, payTypeId, false, null);
                } else {
                    LoganManager.wb_pay(TAG, "支付寶回調 onError queryAliPayStatus");
                    presenter.queryAliPayStatus(orderId);
                }
            }
        }

        @Override
        public void onSuccess(PayResult payResult) {
            OnlinePaymentPresenter presenter = reference.get();
            if (presenter != null && !presenter.openNewRestaurantPayment) {
                if (isYedPay) {
                    LoganManager.wb_pay(TAG, "YedPay回調 findOrderPayStatus");
                    presenter.findOrderPayStatus(orderId, payTypeId, false, null);
                } else {
                    LoganManager.wb_pay(TAG, "支付寶回調 queryAliPayStatus");
                    presenter.queryAliPayStatus(orderId);
                }
            }
        }
    }

    /**
     * callback is used only when isToPay is true, and is then required to be non-null.
     * AliPayCallBack passes false with null, so on failure it always shows a message.
     */
    public void findOrderPayStatus(int orderId, int payTypeId, boolean isToPay, PayStatusCallback callback) {
        mModel.findOrderPayStatus(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<Object>>(mErrorHandler) {
                    @Override
                    public void onNext(@androidx.annotation.NonNull StatusBean<Object> statusBean) {
                        // Success is the string code "1". Any other code either hands payment to
                        // the callback or shows a message.
                        if ("1".equals(statusBean.getCode())) {
                            LoganManager.wb_pay(TAG, "查詢支付狀態,支付成功");
                            mRootView.queryPayStatusSuccess();
                        } else {
                            if (isToPay) {
                                LoganManager.wb_pay(TAG, "查詢支付狀態,未支付,跳轉支付");
                                callback.toPay(orderId, payTypeId);
                            } else {
                                // Falls back to the generic failure string when the server sends
                                // no errorMsg.
                                String str = statusBean.getErrorMsg();
                                if (TextUtils.isEmpty(str)) {
                                    str = ArmsUtils.getString(mApplication, R.string.pay_failed);
                                }
                                LoganManager.wb_pay(TAG, String.format("查詢支付狀態:%s", str));
                                mRootView.showMessage(str);
                            }
                        }
                    }
                });
    }

    /**
     * Implemented by callers of findOrderPayStatus with isToPay set; it receives the same orderId
     * and payTypeId that were passed in.
     */
    public interface PayStatusCallback {
        void toPay(int orderId, int payTypeId);
    }

    /**
     * 防連點
     *
     * @param orderNo
     */
    @ClickLimit(limit = 600L)
    public void clickPay(String orderId, String orderNo) {
        // The analytics event is logged on every click, before any checks.
        FirebaseAnalyticsHelper.INSTANCE.log("purchase", "進入支付頁面");
        if (isCheckServerComfirm()) {
            // In waiter-confirm mode an empty orderNo returns silently, with no dialog and no
            // polling.
            if (!TextUtils.isEmpty(orderNo)) {
                LoganManager.wb_pay(TAG, "服務員確認方式,顯示商戶二維碼");
                qrDialog = new QRImageDialog(paymentActivity,
                        R.style.addialog,
                        1,
                        ArmsUtils.getString(mApplication, R.string.server_comfirm_qr_title),
                        orderNo,
                        ArmsUtils.getString(mApplication, R.string.orderNumber) + orderId);
                qrDialog.show();
                // Closing the dialog stops the status polling. The timer is started only after the
                // listener is set.
                qrDialog.setDismissListener(() -> {
                    serverComfirmTimer.cancel();
                });
                // Needs initServerComfirmTimer to have run; otherwise serverComfirmTimer is null
                // at this call.
                serverComfirmTimer.start();
            } else {
                return;
            }
        } else {
            if (currentSelectPayType != null) {
                int id = currentSelectPayType.getId();
                LoganManager.wb_pay(TAG, "支付點擊,支付方式:" + id);
                // Only ids in the whitelist reach the activity's sortingPay. Any other selection
                // shows the "not open yet" toast.
                if (mCurrPayTypeIds.contains(id)) {
                    paymentActivity.sortingPay(0);
                } else {
                    LoganManager.wb_pay(TAG, "支付點擊,不支持的支付方式,功能暫未開放，敬請期待！");
                    ToastUtils.showShort(ArmsUtils.getString(mApplication, R.string.function_not_open));
                }
            }
        }
    }

}
