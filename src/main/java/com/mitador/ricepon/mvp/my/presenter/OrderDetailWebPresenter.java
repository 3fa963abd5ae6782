/*
 * Drives the order detail screen through three model requests: order details, status update and
 * order-code lookup. Each request runs on the IO scheduler, is answered on the main thread and is
 * tied to the view's lifecycle, so a closed screen gets no replies. A successful status update and
 * a taken-up order code both send the same scan-order broadcast and then reload the page. The
 * injected Application serves as the context for the scan-order follow-up and is dropped in
 * onDestroy with the other injected fields.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.mitador.ricepon.app.utils.ScanOrderCommonUtil;
import com.mitador.ricepon.mvp.base.model.bean.BaseRespose;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.my.contract.OrderDetailWebContract;
import com.mitador.ricepon.mvp.my.model.bean.ScanOrderResult;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Order detail page: the order's data for the pick-up code and the track dialog, cancelling the
 * order, and polling whether the restaurant has taken up the order code.
 */
@ActivityScope
public class OrderDetailWebPresenter extends BasePresenter<OrderDetailWebContract.Model, OrderDetailWebContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public OrderDetailWebPresenter(OrderDetailWebContract.Model model, OrderDetailWebContract.View rootView) {
        super(model, rootView);
    }

    /**
     * The reply's "data" object (order, send, itemList) goes to onGetOrderDetailsByOrderId; a
     * reply whose code is not 1 is dropped.
     */
    public void getOrderDetailsByOrderId(String orderId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        mModel.getOrderDetailsByOrderId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull Object response) {
                        try {
                            // The reply is typed as Object, so Gson writes it back to JSON text
                            // and org.json reads that text. A parse failure lands in the catch,
                            // and the view is then not called.
                            JSONObject json = new JSONObject(new Gson().toJson(response));
                            JSONObject data = json.optJSONObject("data");
                            // Gson keeps a number in an untyped reply as a double, so the code can
                            // read "1.0"; removing ".0" leaves "1". A missing code reads as "" and
                            // fails the test, as does a missing data object.
                            if ("1".equals(json.optString("code").replace(".0", "")) && data != null) {
                                mRootView.onGetOrderDetailsByOrderId(data);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Sets the order's status (6: cancelled by the member). Code "1" refreshes the page and tells
     * the main screen; any other code shows errorMsg.
     */
    public void updateOrderStatus(String memberId, String orderId, int orderStatus, String memberName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("orderId", orderId);
        // The status is sent as a string, so 6 becomes "6"; type is always "2" on this path.
        params.put("status", "" + orderStatus);
        params.put("type", "2");
        params.put("updateBy", memberName);
        mModel.updateOrderStatus(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(d -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseRespose>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BaseRespose respose) {
                        if ("1".equals(respose.getCode())) {
                            mRootView.toSendBroadcast(scanOrderStateIntent());
                            mRootView.reload();
                        } else {
                            mRootView.showMessage(String.valueOf(respose.getErrorMsg()));
                        }
                    }
                });
    }

    /**
     * Asks whether the restaurant has taken up the order code. Code "1" (taken up, the order now
     * runs at the table) closes the code dialog, opens the restaurant's scan-order menu when the
     * reply names the order, and tells the main screen; any other answer leaves the dialog, which
     * asks again.
     */
    public void findOrderCode(String orderCode) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderCode", orderCode);
        mModel.findOrderCode(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ScanOrderResult>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ScanOrderResult result) {
                        if ("1".equals(result.getCode())) {
                            mRootView.cancelReadyOrderCodeDialog();
                            ScanOrderResult.DataBean data = result.getData();
                            // Without data, the dialog still closes and the page still reloads,
                            // but no restaurant screen opens.
                            if (data != null) {
                                // Both calls get the Application as their context, not the
                                // activity.
                                ScanOrderCommonUtil.scanSuccessResult(mApplication, data, true);
                                RestaurantActivity.startRestaurantActivityFromScanOrder(mApplication,
                                        data.getRestaurantId(), data.getOrderId(), data.getServiceCharge());
                            }
                            mRootView.toSendBroadcast(scanOrderStateIntent());
                            mRootView.reload();
                        }
                    }
                });
    }

    /**
     * Builds a new intent on each call, with a "type" extra of 0. The status-update path and the
     * order-code path both use it.
     */
    private static Intent scanOrderStateIntent() {
        Intent intent = new Intent("com.joe.ricepon.UPDATE_SCANORDER_STATE");
        intent.putExtra("type", 0);
        return intent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, the injected references are cleared, so the presenter no longer
        // holds the application or the other shared objects.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
