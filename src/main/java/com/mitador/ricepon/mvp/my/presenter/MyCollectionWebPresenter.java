/*
 * Turns three actions on a collection web screen into network calls through the model, then uses
 * the response code to open an ordering or booking screen. Each request method builds a parameter
 * map, runs the model call on an io thread, shows loading on subscribe and hides it on the main
 * thread after the stream ends, and binds the stream to the view's lifecycle. Results reach an
 * ErrorHandleSubscriber built with the injected mErrorHandler. Success codes start activities
 * through mApplication or the view, and other codes show the response's error message.
 * getBookSeatMaxSize and scanRestaurantCode cast the view to MyCollectionWebActivity, so the view
 * must be that activity.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.app.manage.OrderingProcessManager;
import com.mitador.ricepon.app.utils.ScanOrderCommonUtil;
import com.mitador.ricepon.mvp.home.model.bean.BookSeatMaxSize;
import com.mitador.ricepon.mvp.home.model.bean.ReadyOrderScan;
import com.mitador.ricepon.mvp.home.ui.activity.BookSeatActivity;
import com.mitador.ricepon.mvp.home.ui.activity.FoodKindActivity;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.my.contract.MyCollectionWebContract;
import com.mitador.ricepon.mvp.my.model.bean.ScanOrderResult;
import com.mitador.ricepon.mvp.my.ui.activity.MyCollectionWebActivity;
import com.mitador.ricepon.mvp.takefood.model.bean.CheckTakeawayOrderLimit;
import com.google.gson.Gson;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.GsonUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.utils.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class MyCollectionWebPresenter extends BasePresenter<MyCollectionWebContract.Model, MyCollectionWebContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    @Inject
    public MyCollectionWebPresenter(MyCollectionWebContract.Model model, MyCollectionWebContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Asks whether takeaway ordering is allowed for a restaurant and opens its RestaurantActivity.
     * A response with null data shows errorMsg whatever its code. With data, code "1" opens the
     * restaurant with the last flag false, "-1" opens it with true, and any other code shows
     * errorMsg.
     */
    public void checkOrderLimit(String restaurantId) {
        HashMap<String, Object> paramMap = new HashMap<>(1);
        paramMap.put("restaurantId", restaurantId);

        // The first subscribeOn puts the request on an io thread. doOnSubscribe runs on the thread
        // chosen by the subscribeOn below it, so showLoading happens on the main thread. observeOn
        // then delivers onNext and doAfterTerminate on the main thread, and hideLoading runs after
        // success and after error.
        mModel.checkOrderLimit(paramMap)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (mRootView != null) {
                        mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    if (mRootView != null) {
                        mRootView.hideLoading();
                    }
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CheckTakeawayOrderLimit>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull CheckTakeawayOrderLimit checkTakeawayOrderLimit) {
                        if (checkTakeawayOrderLimit.getData() == null) {
                            mRootView.showMessage(checkTakeawayOrderLimit.getErrorMsg());
                        } else {
                            int allowreply = checkTakeawayOrderLimit.getData().getAllowreply();
                            String restaurantName = checkTakeawayOrderLimit.getData().getRestaurantName();
                            // This local restaurantId hides the parameter and is taken from the
                            // response data's id, turned into a string. A response id of 12 gives
                            // "12" whatever id was sent.
                            String restaurantId = String.valueOf(checkTakeawayOrderLimit.getData().getId());
                            if ("1".equals(checkTakeawayOrderLimit.getCode())) {
                                // Starts the screen with the application as context rather than
                                // the view.
                                RestaurantActivity.startRestaurantActivityFromOther(mApplication, 1, restaurantId, restaurantName, allowreply, false);
                            } else if ("-1".equals(checkTakeawayOrderLimit.getCode())) {
                                RestaurantActivity.startRestaurantActivityFromOther(mApplication, 1, restaurantId, restaurantName, allowreply, true);
                            } else {
                                mRootView.showMessage(checkTakeawayOrderLimit.getErrorMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Fetches a restaurant's booking limits and opens BookSeatActivity with them. The int id is
     * sent as a string, so 7 goes out as "7" and is passed to the booking screen the same way.
     * Code "1" with null data opens nothing and shows no message. Any other code shows errorMsg.
     */
    public void getBookSeatMaxSize(int restaurantId) {
        HashMap<String, Object> paramMap = new HashMap<>(1);
        paramMap.put("restaurantId", String.valueOf(restaurantId));
        // 获取订座的最大订座人数
        mModel.getBookSeatMaxSize(paramMap)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // 显示进度条
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // 隐藏进度条
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BookSeatMaxSize>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BookSeatMaxSize bookSeatMaxSize) {
                        // The cast happens before the code is checked, so it also runs when only a
                        // message will be shown.
                        MyCollectionWebActivity activity = (MyCollectionWebActivity) mRootView;
                        // 请求接口成功
                        if ("1".equals(bookSeatMaxSize.getCode())) {
                            // 跳到下一个页面
                            BookSeatMaxSize.DataBean data = bookSeatMaxSize.getData();
                            if (data != null) {
                                // Passes the notice, the minimum and maximum group sizes, and the
                                // image size and url from the response unchanged.
                                BookSeatActivity.startBookSeatActivity(activity, String.valueOf(restaurantId),
                                        data.getNoticeContent(), data.getMinBookingGroupSize(), data.getMaxBookingGroupSize(),
                                        data.getImgSize(), data.getImgUrl());
                            }
                        } else {
                            // 请求异常
                            mRootView.showMessage(bookSeatMaxSize.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * Reports a restaurant code scan for a member and routes on the response code. "1" opens
     * either the food-kind choice or the restaurant menu, "2" opens the restaurant for a scan
     * order, and anything else shows errorMsg. Both ids are put in the map as numbers, unlike
     * getBookSeatMaxSize, which sends a string.
     */
    public void scanRestaurantCode(int memberId, int restaurantId) {
        HashMap<String, Object> params = new HashMap<>(1);
        params.put("memberId", memberId);
        params.put("restaurantId", restaurantId);
        mModel.scanRestaurantCode(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    // 显示进度条
                    mRootView.showLoading();
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    // 隐藏进度条
                    mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull Object o) {
                        try {
                            MyCollectionWebActivity activity = (MyCollectionWebActivity) mRootView;
                            // The response arrives as a plain Object, so it is written back to
                            // JSON with Gson and parsed into ReadyOrderScan to read its code and
                            // data. Code "2" parses the same JSON a second time as
                            // ScanOrderResult, because that branch reads a different data shape.
                            ReadyOrderScan readyOrderScan = GsonUtils.GsonToBean(new Gson().toJson(o), ReadyOrderScan.class);
                            // 请求接口成功
                            if ("1".equals(readyOrderScan.getCode()) || "2".equals(readyOrderScan.getCode())) {
                                // 跳入到对应的页面
                                if ("1".equals(readyOrderScan.getCode())) {
                                    // Both lookups fall back to null when data is missing, so the
                                    // check below rejects a missing data object and a missing
                                    // restaurant in one test.
                                    ReadyOrderScan.DataBean.RestaurantBean restaurant = readyOrderScan.getData() != null ? readyOrderScan.getData().getRestaurant() : null;
                                    ArrayList<ReadyOrderScan.DataBean.SummaryListBean> summaryList = readyOrderScan.getData() != null ? readyOrderScan.getData().getSummaryList() : null;
                                    // Code "1" without data or without a restaurant sets no
                                    // ordering process, opens nothing and shows no message.
                                    // Loading still ends.
                                    if (readyOrderScan.getData() != null && restaurant != null) {
                                        // 设置流程
                                        OrderingProcessManager.getInstance().setCurrentNotReadyOrderOrderingProcess(activity);
                                        // More than one summary entry lets FoodKindActivity
                                        // choose. Exactly one stores that entry's id under
                                        // "scanQRMenuType" and opens the restaurant directly. An
                                        // empty or missing list stores 2 and does the same.
                                        if (summaryList != null && summaryList.size() > 1) {  // 跳到选择用餐方式的页面
                                            FoodKindActivity.startFoodKindActivity(activity, restaurant.getId(), restaurant.getRestaurantName(),
                                                    restaurant.getRestaurantImg(), restaurant.getServiceCharge(), summaryList);
                                        } else if (summaryList != null && summaryList.size() == 1) { // 跳转到对应的点餐页面
                                            // The value is written with the application as
                                            // context, before the restaurant screen is started.
                                            SPUtils.put(mApplication, "scanQRMenuType", summaryList.get(0).getId());
                                            RestaurantActivity.startRestaurantActivityFromReady(activity, restaurant.getId(), restaurant.getServiceCharge());
                                        } else {
                                            SPUtils.put(mApplication, "scanQRMenuType", 2);
                                            RestaurantActivity.startRestaurantActivityFromReady(activity, restaurant.getId(), restaurant.getServiceCharge());
                                        }
                                    }
                                } else {
                                    // 设置流程
                                    OrderingProcessManager.getInstance().setCurrentOrderingProcess(activity, 7);
                                    // The ordering process is set to 7 before this parse. A
                                    // response whose data is null therefore leaves that process
                                    // set but opens nothing and shows no message.
                                    ScanOrderResult scanOrderResult = GsonUtils.GsonToBean(new Gson().toJson(o), ScanOrderResult.class);
                                    if (scanOrderResult.getData() != null) {
                                        ScanOrderResult.DataBean data = scanOrderResult.getData();
                                        // 跳入到点餐页面
                                        ScanOrderCommonUtil.scanSuccessResult(mApplication, data, false);
                                        // scanSuccessResult gets the data first, with false as its
                                        // last argument. The restaurant screen then opens with the
                                        // restaurant id, order id and service charge from the same
                                        // data.
                                        RestaurantActivity.startRestaurantActivityFromScanOrder(activity, data.getRestaurantId(), data.getOrderId(), data.getServiceCharge());
                                    }
                                }
                            } else {
                                // 请求失败
                                mRootView.showMessage(readyOrderScan.getErrorMsg());
                            }
                        } catch (Exception e) {
                            // Any exception from the cast, parsing or navigation is printed and
                            // passed to the error handler. hideLoading still runs through
                            // doAfterTerminate.
                            e.printStackTrace();
                            mErrorHandler.getHandlerFactory().handleError(e);
                        }
                    }
                });
    }
}
