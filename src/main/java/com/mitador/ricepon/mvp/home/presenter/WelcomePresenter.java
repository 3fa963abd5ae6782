/*
 * Runs the start-up network work of the welcome screen. Each request runs on the IO scheduler, is
 * handled on the main thread and is bound to the view's lifecycle through RxLifecycleUtils. Errors
 * go to the injected RxErrorHandler through ErrorHandleSubscriber, so onNext only sees replies and
 * checks their success code itself. Results land in different places: the clause goes to the view,
 * the settings and the country list go to storage, and the flatbed reply fills imageUrls and the
 * success flag for callers to read later. onDestroy nulls the injected references, so calls made
 * after it run without them.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.mitador.ricepon.app.utils.JsonUtils;
import com.mitador.ricepon.mvp.base.model.bean.ClauseInfo;
import com.mitador.ricepon.mvp.home.contract.WelcomeContract;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.mitador.ricepon.mvp.login.model.bean.FlatvbedLoginResult;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.entity.APPConfigureInfo;
import com.joe.ricepon.http.StatusBean;
import com.joe.ricepon.util.AppConfigHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * 启动页: clause consent, the app settings, the country list and the flatbed start images.
 */
@ActivityScope
public class WelcomePresenter extends BasePresenter<WelcomeContract.Model, WelcomeContract.View> {
    /**
     * Left package-private because WelcomePresenter_MembersInjector assigns the four fields
     * directly. They are null inside the constructor and set right after it.
     */
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    /** True once the flatbed configuration came back successfully. */
    public boolean getFlatvbedConfigSuccess = false;
    /**
     * Written only by getFlatvbedConfig on success. The field is final, so anyone holding the list
     * returned by getImageUrls sees it cleared and refilled in place.
     */
    private final ArrayList<String> imageUrls = new ArrayList<>();

    @Inject
    public WelcomePresenter(WelcomeContract.Model model, WelcomeContract.View rootView) {
        super(model, rootView);
    }

    /** The flatbed start images of the last successful configuration. */
    public ArrayList<String> getImageUrls() {
        // Returns the live list, not a copy. It stays empty until a successful getFlatvbedConfig.
        return imageUrls;
    }

    /**
     * 获取隐私协议
     */
    public void getAppClause() {
        // The request body holds a single entry, type 3; the capacity of 1 only sizes the map for
        // it.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("type", 3);
        mModel.getAppClause(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<ClauseInfo>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull ClauseInfo clause) {
                        // The view is called only for code "1" with a non-empty data list. Any
                        // other reply is dropped without notice, so the view never receives an
                        // empty clause.
                        if ("1".equals(clause.getCode()) && clause.getData() != null && clause.getData().size() > 0) {
                            mRootView.setAppClause(clause);
                        }
                    }
                });
    }

    /**
     * 拉取 API 区域的配置并存入 SP
     */
    public void getSettingSection() {
        mModel.getSettingSection("API")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<List<APPConfigureInfo>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull StatusBean<List<APPConfigureInfo>> statusBean) {
                        if (statusBean.isSuccess() && statusBean.getData() != null) {
                            // Only a successful status with data is saved. The lambda ignores its
                            // argument and returns Unit.INSTANCE, the value a Kotlin function type
                            // must return.
                            AppConfigHelper.INSTANCE.saveAppConfigToSp(mApplication, statusBean.getData(), info -> Unit.INSTANCE);
                        }
                    }
                });
    }

    /**
     * 获取国家和区号列表, cached as JSON under "phoneCountry"
     */
    public void getCountryList() {
        mModel.getCountryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<List<CountryBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull StatusBean<List<CountryBean>> listStatusBean) {
                        if (listStatusBean.isSuccess() && listStatusBean.getData() != null && !listStatusBean.getData().isEmpty()) {
                            // A failed or empty reply leaves any earlier cached value untouched. A
                            // successful one overwrites the whole JSON string.
                            SPUtils.put(mApplication, "phoneCountry", JsonUtils.toJson(listStatusBean.getData()));
                        }
                    }
                });
    }

    /**
     * 平板模式: 拉取餐厅配置 (start images)
     */
    public void getFlatvbedConfig(HashMap<String, Object> map) {
        mModel.getFlatvbedConfig(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<FlatvbedLoginResult>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull FlatvbedLoginResult result) {
                        // Only code "1" counts; with any other code, both the flag and the
                        // previous image list keep their values.
                        if ("1".equals(result.getCode())) {
                            getFlatvbedConfigSuccess = true;
                            // Cleared first so a second success replaces the list rather than
                            // appending to it. For example, two beans with 2 and 3 images give 5
                            // URLs, with duplicates kept.
                            imageUrls.clear();
                            if (result.getData() != null) {
                                for (FlatvbedLoginResult.DataBean bean : result.getData()) {
                                    // A bean with a null image list is skipped, so it does not
                                    // break the loop.
                                    if (bean.getImgeList() != null) {
                                        imageUrls.addAll(bean.getImgeList());
                                    }
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs first, then the injected references are dropped.
        // getFlatvbedConfigSuccess and imageUrls keep their values.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
    }
}
