/*
 * Handles two actions of a coupon web screen: redeeming coupons by id and looking up a coupon by
 * its number. Both methods send memberId with the coupon value to the model and run the call on an
 * io thread. Loading is shown on subscribe and hidden when the call ends, the stream is bound to
 * the view lifecycle, and results arrive on the main thread. A successful response goes to a
 * matching view callback. A failed one shows text built from string resources through
 * mApplication. onDestroy sets the injected fields to null, so both methods depend on being called
 * before it.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.membercard.model.bean.BatchExchangeCoupon;
import com.mitador.ricepon.mvp.membercard.model.bean.ExchangeCoupon2;
import com.mitador.ricepon.mvp.my.contract.MyCouponWebActivityContract;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.RxLifecycleUtils;
import com.joe.ricepon.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

// Scope 注解,Dagger 会在同一个 Scope 内只初始化一次 Presenter
@ActivityScope
public class MyCouponWebActivityPresenter extends BasePresenter<MyCouponWebActivityContract.Model, MyCouponWebActivityContract.View> {
    /**
     * These four fields are set after construction and set back to null in onDestroy.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    AppManager mAppManager;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    Application mApplication;


    @Inject
    public MyCouponWebActivityPresenter(MyCouponWebActivityContract.Model model, MyCouponWebActivityContract.View rootView) {
        super(model, rootView);
    }

    /**
     * Sends couponId under the key "ids", and isSuccess decides the outcome. A failure shows the
     * "exchange" string followed directly by the "public_failure" string with nothing between
     * them. The response's own error text is not used.
     */
    public void exchangeById(String memberId, String couponId) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("memberId", memberId);
        params.put("ids", couponId);
        mModel.exchangeById(params)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BatchExchangeCoupon>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull BatchExchangeCoupon batchExchangeCoupon) {
                        if (batchExchangeCoupon.isSuccess()) {
                            // 兑换成功
                            mRootView.onExchangeById(batchExchangeCoupon);
                        } else {
                            // 请求接口异常
                            mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.exchange) + ArmsUtils.getString(mApplication, R.string.public_failure));
                        }
                    }
                });
    }

    /**
     * Looks up a coupon by the number passed as couponId, sent under "couponNo". On failure,
     * errCode "coupon.0001" shows the does-not-exist text and "coupon.0005" shows the
     * already-redeemed text. Any other value, null included, shows the same combined failure text
     * as exchangeById.
     */
    public void findCouponByNo(String memberId, String couponId) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("memberId", memberId);
        params.put("couponNo", couponId);
        mModel.findCouponByNo(params)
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
                .subscribe(new ErrorHandleSubscriber<ExchangeCoupon2>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ExchangeCoupon2 exchangeCoupon) {
                        if (exchangeCoupon.isSuccess()) {
                            // 查询成功
                            mRootView.onFindCouponByNo(exchangeCoupon);
                        } else {
                            // 请求接口异常
                            if ("coupon.0001".equals(exchangeCoupon.getErrCode())) {
                                mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.coupon_promo_code_does_not_exist));
                            } else if ("coupon.0005".equals(exchangeCoupon.getErrCode())) {
                                mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.coupon_already_redeemed_coupon));
                            } else {
                                mRootView.showMessage(ArmsUtils.getString(mApplication, R.string.exchange) + ArmsUtils.getString(mApplication, R.string.public_failure));
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base teardown runs before the injected fields are set to null.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
