/*
 * Drives the takeaway restaurant list screen: it fetches restaurants into one list shared with the
 * adapter, fills per-restaurant delivery fees into those same entries, and picks the member's
 * delivery address. initAdapter must run before any list or fee response arrives, because those
 * handlers call the adapter without a null check. Each network call subscribes on an IO scheduler,
 * delivers results on the Android main thread and is bound to the view's lifecycle. The view is
 * also used as the concrete fragment for activity access and address state. Tapping an item
 * records the restaurant and order settings and opens the restaurant screen.
 */
package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.mitador.ricepon.app.manage.MyOrderManager;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.takefood.contract.TakewayRestaurantListContract;
import com.mitador.ricepon.mvp.takefood.model.bean.CheckTakeawayOrderLimit;
import com.mitador.ricepon.mvp.takefood.model.bean.MemberAddressResult;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayDeliveryFee;
import com.mitador.ricepon.mvp.takefood.model.bean.TakeawayRestaurant;
import com.mitador.ricepon.mvp.takefood.ui.adapter.TakeawayRestaurantAdapter;
import com.mitador.ricepon.mvp.takefood.ui.fragment.TakeawayRestaurantListFragment;
import com.mitador.ricepon.util.FoodLimitHelper;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.common.DefaultConfig;
import com.joe.ricepon.entity.ReceiptAddressInfo;
import com.joe.ricepon.entity.RestaurantInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class TakeawayRestaurantListPresenter extends BasePresenter<TakewayRestaurantListContract.Model, TakewayRestaurantListContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;

    /**
     * This list object is handed to the adapter in initAdapter, so it is only cleared and refilled
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<RestaurantInfo> mRestaurantInfoList = new ArrayList<>();
    private TakeawayRestaurantAdapter mTakeawayRestaurantAdapter;
    /**
     * Same object as mRootView, held with its concrete type for getActivity, getAddressInfo,
     * setAddressInfo and updateLocationUI.
     */
    private TakeawayRestaurantListFragment fragment;

    @Inject
    public TakeawayRestaurantListPresenter(TakewayRestaurantListContract.Model model, TakewayRestaurantListContract.View rootView) {
        super(model, rootView);
        // The view passed in must be a TakeawayRestaurantListFragment, otherwise this cast throws
        // ClassCastException during construction.
        fragment = (TakeawayRestaurantListFragment) rootView;
    }

    /**
     * 外送店家狀態
     *
     * @param hashMap
     */
    public void getTakeawayRestaurantList(HashMap<String, Object> hashMap) {
        // No loading indicator is shown here, but hideLoading runs after the stream ends.
        // finishRefresh is called on both completion and error, so the refresh indicator stops
        // whether the request succeeds or fails.
        mModel.getRestaurantNew(hashMap)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    if (mRootView != null) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<TakeawayRestaurant>(mErrorHandler) {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mRootView != null) mRootView.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mRootView != null) mRootView.finishRefresh();
                    }

                    @Override
                    public void onNext(@NonNull TakeawayRestaurant restaurantList) {
                        if ("1".equals(restaurantList.getCode())) {
                            // A code of "1" clears the list first, so a success with null or empty
                            // data leaves the view with an empty list rather than the previous
                            // results.
                            mRestaurantInfoList.clear();
                            if (restaurantList.getData() != null) {
                                List<RestaurantInfo> temp = restaurantList.getData();
                                if (temp.size() > 0) {
                                    mRestaurantInfoList.addAll(temp);
                                }
                            }
                            if (mRootView != null) {
                                mRootView.returnTakeawayRestaurantList(mRestaurantInfoList);
                                // Needs the adapter from initAdapter; the view receives the same
                                // list instance the adapter holds.
                                mTakeawayRestaurantAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any code other than "1" keeps the old list and only shows the
                            // server's error message.
                            if(mRootView != null)
                                mRootView.showMessage(restaurantList.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 初始化 Adapter
     */
    public void initAdapter(ReceiptAddressInfo addressInfo) {
        // The adapter is created once, with the address given on the first call. Later calls do
        // not pass a new address to it (setAddressInfo does that), but they do replace the item
        // listener.
        if (mTakeawayRestaurantAdapter == null) {
            mTakeawayRestaurantAdapter = new TakeawayRestaurantAdapter(fragment.getActivity(), mRestaurantInfoList, addressInfo);
            if (mRootView != null)
                mRootView.setRestaurantAdapter(mTakeawayRestaurantAdapter);
        }
        mTakeawayRestaurantAdapter.setOnItemListener(new TakeawayRestaurantAdapter.onItemClickListener() {

            @Override
            public void onItemFavorteClick(RestaurantInfo data, int position) {

            }

            @Override
            public void onItemClick(RestaurantInfo data, int position) {
                // Before the menu opens, the tapped restaurant is stored for FoodLimitHelper and
                // its id is saved under the key restaurantId via SPUtils.
                FoodLimitHelper.setRestaurantInfo(data);
                SPUtils.put(fragment.getActivity(), "restaurantId", data.getId());
                ReceiptAddressInfo addressInfo = fragment.getAddressInfo();
                // When no address is selected, an empty ReceiptAddressInfo is used so the latitude
                // and longitude getters below can still be called.
                if (null == addressInfo) addressInfo = new ReceiptAddressInfo();

                // The order manager's distribution type and delivery cost are overwritten only
                // when the restaurant has them; otherwise the values from an earlier selection
                // remain.
                if (!TextUtils.isEmpty(data.getDistributionType())) {
                    MyOrderManager.getInstance().setDistributionType(data.getDistributionType());
                }
                //配送費
                if (data.getDeliveryCost() != null) {
                    MyOrderManager.getInstance().setDeliveryCost(data.getDeliveryCost());
                }
                RestaurantActivity.startRestaurantActivityFromTakeaway(fragment.getActivity(), DefaultConfig.MENU_TYPE_TAKEAWAY,
                        String.valueOf(data.getId()), data.getRestaurantName(), data.getAllowreply(),
                        data.getShipanyStatus(), addressInfo.getLatitude(), addressInfo.getLongitude(), false);
            }
        });
    }


    /**
     * 拿配送費
     *
     * @param map
     */
    public void queryDeliveryFee(HashMap<String, Object> map, int resquestTag) {
        // resquestTag is read as a position in mRestaurantInfoList when the request is made, and
        // the response updates the row that sat at that position then.
        final RestaurantInfo restaurantInfo = mRestaurantInfoList.get(resquestTag);
        // The entry captured above is updated in place and the adapter redrawn, so this relies on
        // initAdapter having run.
        mModel.queryDeliveryFee(map)
                .subscribeOn(Schedulers.io())//在IO线程发请求
                .subscribeOn(AndroidSchedulers.mainThread())//在主线程处理请求结果
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<TakeawayDeliveryFee>(mErrorHandler) {

                    private void initDefalutFee() {
                        // Both fields get -1 on a request error and also on a response whose
                        // isSuccess is false.
                        restaurantInfo.setDeliveryCost(-1.0);//以 -1 表示未取得配送費
                        restaurantInfo.setDistributionFee(-1.0);
                        mTakeawayRestaurantAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        initDefalutFee();
                    }

                    @Override
                    public void onNext(@NonNull TakeawayDeliveryFee takeawayDeliveryFee) {
                        boolean isSuccess = takeawayDeliveryFee.isSuccess();
                        if (isSuccess) {
                            // A successful response with null data changes nothing. Otherwise only
                            // deliveryCost and distributionType are replaced, and distributionFee
                            // keeps its previous value.
                            if (takeawayDeliveryFee.getData() != null) {
                                TakeawayDeliveryFee.DataBean dataBean = takeawayDeliveryFee.getData();
                                double deliveryCost = dataBean.getDeliveryCost();
                                String distributionType = dataBean.getDistributionType();
                                restaurantInfo.setDeliveryCost(deliveryCost);
                                restaurantInfo.setDistributionType(distributionType);
                                mTakeawayRestaurantAdapter.notifyDataSetChanged();
                            }
                        } else {
                            initDefalutFee();
                        }
                    }
                });
    }

    /**
     * @param addressInfo
     */
    public void setAddressInfo(ReceiptAddressInfo addressInfo) {
        // Before initAdapter has created the adapter, this call has no effect.
        if(mTakeawayRestaurantAdapter != null)
            mTakeawayRestaurantAdapter.setAddressInfo(addressInfo);
    }

    /**
     * 符合外送資訊調整
     *
     * @param info
     * @param isShowMsg
     */
    public void updateAddressInfo(ReceiptAddressInfo info, boolean isShowMsg) {
        // Does nothing until both the fragment and the adapter exist; after that, the fragment's
        // address is set and the list is redrawn with it.
        if (fragment != null && mTakeawayRestaurantAdapter != null) {
            fragment.setAddressInfo(info, isShowMsg);
            mTakeawayRestaurantAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 取得會員地址
     *
     * @param map
     */
    public void getMemberAddress(HashMap<String, Object> map, boolean isShowLoading) {
        // isShowLoading controls whether the loading indicator is shown on subscribe, and it is
        // also passed on as the isShowMsg flag to the fragment's setAddressInfo. hideLoading runs
        // after termination either way.
        mModel.getMemberAddress(map)
                .subscribeOn(Schedulers.io())//在IO线程发请求
                .doOnSubscribe(disposable -> {//在IO线程发送请求就单独显示Loading
                    if (isShowLoading) {
                        if (mRootView != null) mRootView.showLoading();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())//在主线程处理请求结果
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    if (mRootView != null) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<MemberAddressResult>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // updateLocationUI runs on request failure too, just as it does at the end
                        // of every onNext.
                        fragment.updateLocationUI();
                    }

                    @Override
                    public void onNext(@NonNull MemberAddressResult addressResult) {
                        // A code other than "1", null data or an empty list leaves the stored
                        // address and the fragment unchanged; updateLocationUI still runs below.
                        if("1".equals(addressResult.getCode()) && addressResult.getData() != null) {
                            List<ReceiptAddressInfo> infoList = addressResult.getData();
                            if (infoList.size() > 0) {
                                ReceiptAddressInfo infoBean = null;
                                // Addresses are chosen in this order: first the entry whose id
                                // matches the address id saved in MyOrderManager, then an entry
                                // with isdefault equal to 1, then the first entry.
                                String addressId = MyOrderManager.getInstance().getAddressId();
                                if (!TextUtils.isEmpty(addressId)) {
                                    for (int i = 0; i < infoList.size(); i++) {
                                        if (addressId.equals(infoList.get(i).getId())) {
                                            infoBean = infoList.get(i);
                                            break;
                                        }
                                    }
                                }

                                if (infoBean == null) {
                                    // The loop has no break, so the last default wins: for [A,
                                    // B(default), C(default)] with no saved-id match, C is chosen.
                                    for (ReceiptAddressInfo info : infoList) {
                                        if (info.getIsdefault() == 1) {
                                            infoBean = info;
                                        }
                                    }

                                    if (infoBean == null) {
                                        infoBean = infoList.get(0);
                                    }
                                }
                                MyOrderManager.getInstance().setAddressInfo(infoBean);
                                updateAddressInfo(infoBean, isShowLoading);
                            }
                        }
                        fragment.updateLocationUI();
                    }
                });
    }

    /**
     * 外送-檢核是否符合訂購條件
     */
    @kotlin.Deprecated(message = "沒調用")
    public void checkOrderLimit(HashMap<String, Object> map, RestaurantInfo data) {
        // The restaurant is stored for FoodLimitHelper before the request, so it stays set even if
        // the check fails.
        FoodLimitHelper.setRestaurantInfo(data);
        mModel.checkOrderLimit(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    if (mRootView != null) mRootView.showLoading();
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    if (mRootView != null) mRootView.hideLoading();
                })
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CheckTakeawayOrderLimit>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(@NonNull CheckTakeawayOrderLimit orderLimit) {
                        ReceiptAddressInfo addressInfo = fragment.getAddressInfo();
                        // As in onItemClick, an empty address is used when none is selected so its
                        // coordinates can be read.
                        if (null == addressInfo) addressInfo = new ReceiptAddressInfo();

                        // Code "1" saves the returned id and opens the menu with the last flag
                        // false. Code "-1" opens it with the flag true, without saving the id or
                        // the distribution type. Any other code only shows the error message. Null
                        // data with "1" or "-1" does nothing.
                        if ("1".equals(orderLimit.getCode())) {
                            if (orderLimit.getData() != null) {
                                CheckTakeawayOrderLimit.DataBean dataBean = orderLimit.getData();
                                // The distribution type is copied only when the restaurant has no
                                // explanation text.
                                if (TextUtils.isEmpty(data.getRestaurantExplanation())) {
                                    MyOrderManager.getInstance().setDistributionType(data.getDistributionType());
                                }
                                SPUtils.put(fragment.getActivity(), "restaurantId", dataBean.getId());
                                RestaurantActivity.startRestaurantActivityFromTakeaway(fragment.getActivity(), DefaultConfig.MENU_TYPE_TAKEAWAY,
                                        String.valueOf(dataBean.getId()), dataBean.getRestaurantName(), dataBean.getAllowreply(),
                                        data.getShipanyStatus(), addressInfo.getLatitude(), addressInfo.getLongitude(), false);
                            }
                        } else if ("-1".equals(orderLimit.getCode())) {
                            if (orderLimit.getData() != null) {
                                CheckTakeawayOrderLimit.DataBean dataBean = orderLimit.getData();
                                RestaurantActivity.startRestaurantActivityFromTakeaway(fragment.getActivity(), DefaultConfig.MENU_TYPE_TAKEAWAY,
                                        String.valueOf(dataBean.getId()), dataBean.getRestaurantName(), dataBean.getAllowreply(),
                                        data.getShipanyStatus(), addressInfo.getLatitude(), addressInfo.getLongitude(), true);
                            }
                        } else {
                            if (mRootView != null)
                                mRootView.showMessage(orderLimit.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the injected references after the base class teardown so the destroyed presenter
        // no longer holds them.
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
