/*
 * Drives the screen for joining a brand's point card. Each public method sends one request through
 * the model on an IO thread and hands the reply to the view on the main thread. joinBrand,
 * getAppClause and getBrandInfoByIdOth show a loading indicator while the request runs and hide it
 * when the request ends; getScanById shows none. A code in each reply picks the view callback,
 * while network or parsing errors go to the injected RxErrorHandler instead. Every stream is bound
 * to the view's lifecycle, and onDestroy drops the injected references.
 */
package com.mitador.ricepon.mvp.membercard.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.mitador.ricepon.app.utils.OkHttp3Utils;
import com.mitador.ricepon.app.utils.ScanDataUtil;
import com.mitador.ricepon.app.utils.TextUtil;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.base.model.bean.ScanQRInfo;
import com.mitador.ricepon.mvp.home.ui.activity.RestaurantActivity;
import com.mitador.ricepon.mvp.membercard.contract.JoinMemberCardWebContract;
import com.mitador.ricepon.mvp.membercard.model.bean.BrandInfo;
import com.mitador.ricepon.mvp.membercard.model.bean.JoinMember;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.logan.LoganManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.joe.ricepon.R;
import com.joe.ricepon.SApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 加入特定品牌集點卡
 *
 */
@ActivityScope
public class JoinMemberCardWebPresenter extends BasePresenter<JoinMemberCardWebContract.Model, JoinMemberCardWebContract.View> {

    /**
     * Passed to every ErrorHandleSubscriber below, so failed requests are reported through it and
     * never reach onNext.
     */
    @Inject
    RxErrorHandler mErrorHandler;

    @Inject
    AppManager mAppManager;

    @Inject
    ImageLoader mImageLoader;

    @Inject
    Application mApplication;


    /**
     * Only the model and view arrive here; the four fields above are assigned afterwards through
     * the members injector, so they are still null inside this constructor.
     */
    @Inject
    public JoinMemberCardWebPresenter(JoinMemberCardWebContract.Model model, JoinMemberCardWebContract.View rootView) {
        super(model, rootView);
    }

    //加入特定品牌集點卡
    public void joinBrand(HashMap<String, Object> map) {

        // The first subscribeOn runs the request on an IO thread. The later
        // subscribeOn(mainThread) only affects the doOnSubscribe above it, so showLoading runs on
        // the main thread. doAfterTerminate hides the loader after completion or error.
        mModel.joinBrand(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<JoinMember>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull JoinMember joinMember) {
                        // The code is an int here, unlike the string codes in the other replies.
                        // On 1 the view gets the result first and is then shown the server message
                        // as well.
                        if (1 == joinMember.getCode()) {
                            mRootView.joinSuccess(joinMember);
                            mRootView.showMessage(joinMember.getErrorMsg());
                        } else {
                            // A -2 reply opens the login page instead of showing the message, but
                            // it still falls through to the logging below. So a -2 reply both
                            // opens login and is logged and passed to noticePersonnel with the
                            // code "-2".
                            if (-2 == joinMember.getCode()) {
                                LoganManager.w_code(TAG, "加入品牌member/joinBrand接口返回code=-2, 跳轉登入頁");
                                mRootView.jumpToLogin();
                            } else {
                                mRootView.showMessage(joinMember.getErrorMsg());
                            }
                            // 35 is only the starting capacity; the builder grows to fit the
                            // params and the error text.
                            StringBuilder sb = new StringBuilder(35);
                            sb.append("加入品牌接口(member/joinBrand)請求 , ")
                                    .append("請求參數params: ").append(map.toString() + " , errorMsg:")
                                    .append(joinMember.getErrorMsg());
                            LoganManager.w_code(TAG, sb.toString());
                            OkHttp3Utils.noticePersonnel(String.valueOf(joinMember.getCode()), sb.toString());
                        }
                    }//end of onNext



                });
    }

    /**
     * 獲取APP的消費條款
     */
    public void getAppClause(HashMap<String, Object> map) {

        mModel.getAppClause(map)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ClauseInfo>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ClauseInfo clauseInfo) {

                        if ("1".equals(clauseInfo.getCode())) {
                            // A success reply with an empty data list counts as having no clause,
                            // so the view gets a message instead of setAppClause.
                            if (clauseInfo.getData().size() > 0) {
                                mRootView.setAppClause(clauseInfo);
                            } else {
                                mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.get_rclause_isNull));
                            }

                        } else {
                            mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.get_register_clause_fail));
                        }
                    }//end of onNext

                });
    }


    /**
     * 获取品牌集点卡的详细信息
     */
    public void getBrandInfoByIdOth(HashMap<String, Object> map) {

        // retryWhen sits below the IO subscribeOn, so a failed request is resubscribed up to 3
        // times, 2 seconds apart, before the error handler sees it. showLoading runs only once,
        // because doOnSubscribe is downstream of the retry.
        mModel.getBrandInfoByIdOth(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BrandInfo>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BrandInfo brandInfo) {
                        // The code is a string here. "1" updates the view and "-3" goes to
                        // showMessageOrder. Any other code, including null, shows the error text.
                        if ("1".equals(brandInfo.getCode())) {
                            //更新view
                            mRootView.updateView(brandInfo);
                        } else if ("-3".equals(brandInfo.getCode())) {
                            mRootView.showMessageOrder(brandInfo.getErrorMsg());
                        } else {
                            mRootView.showMessage(brandInfo.getErrorMsg());
                        }
                    }//end of onNext


                });
    }

    public void getScanById(HashMap<String, Object> params) {
        mModel.getScanById(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ScanQRInfo>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ScanQRInfo info) {

                        // On "1" the shared static flag on SApplication is set and the scan info
                        // is saved. The restaurant page is then started from the Application
                        // context with the restaurant id, the order id and the service charge, and
                        // this screen is closed last.
                        if ("1".equals(info.getCode())) {
                            //说明进行中的订单存在性状态有更新
                            SApplication.isUpdateScanOrderState = true;
                            ScanDataUtil.saveScanData(mApplication, info); //临时保存最新的二维码信息

                            int orderIdInt = info.getOrderId();
                            int restaurantIdInt = info.getRestaurantId();
                            RestaurantActivity.startRestaurantActivityFromScanOrder(mApplication,
                                    TextUtil.isEmptyReturnInt(restaurantIdInt), TextUtil.isEmptyReturnInt(orderIdInt), info.getServiceCharge());
                            //关闭当前页面
                            mRootView.killMyself();
                        } else {
                            StringBuilder sb = new StringBuilder(35);
                            sb.append("獲取二維碼信息接口(scan/getScanById)請求 , ")
                                    .append("請求參數params: ").append(params.toString() + " , errorMsg:")
                                    .append(info.getErrorMsg());
                            LoganManager.w_code(TAG, sb.toString());

                            // A failure is always logged with its params, but the view is told
                            // only when the server sent a non-empty message. Unlike joinBrand,
                            // nothing is passed to noticePersonnel here.
                            if (!TextUtils.isEmpty(info.getErrorMsg())) {
                                mRootView.showMessage(info.getErrorMsg());
                            }
                        }


                    }//end of onNext
                });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
