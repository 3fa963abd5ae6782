/*
 * Drives the guide screen's network work. checkAppVersion asks the server whether this build needs
 * an update and tells the view to update or exit. getCountryList fetches the country and area-code
 * list and saves it as JSON in shared preferences. Both run the model's request on an IO thread,
 * deliver results on the main thread, bind to the view's lifecycle and route errors to the
 * injected RxErrorHandler. The four @Inject fields are set after construction, so they are still
 * null inside the constructor; onDestroy clears them.
 */
package com.mitador.ricepon.mvp.guidance.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.mitador.ricepon.app.utils.JsonUtils;
import com.mitador.ricepon.mvp.guidance.contract.GuideVideoContract;
import com.mitador.ricepon.mvp.guidance.model.bean.CheckUpdateBean;
import com.mitador.ricepon.mvp.guidance.ui.activity.GuideVideoActivity;
import com.mitador.ricepon.mvp.login.model.bean.CountryBean;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.utils.SPUtils;
import com.joe.ricepon.SApplication;
import com.joe.ricepon.http.StatusBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@ActivityScope
public class GuideVideoPresenter extends BasePresenter<GuideVideoContract.Model, GuideVideoContract.View> {
    @Inject
    RxErrorHandler mErrorHandler;
    @Inject
    Application mApplication;
    @Inject
    ImageLoader mImageLoader;
    @Inject
    AppManager mAppManager;

    private int downSize = 0;
    private GuideVideoActivity IActivity;

    @Inject
    public GuideVideoPresenter(GuideVideoContract.Model model, GuideVideoContract.View rootView) {
        super(model, rootView);
        IActivity = (GuideVideoActivity)rootView;
    }


    public void getByEventTypeId() {

    }

    public void checkAppVersion() {
        HashMap<String, Object> params = new HashMap<>(1);

        // Sends one parameter, the version name and code joined by a bar: name 1.2.0 and code 12
        // give "1.2.0|12".
        params.put("version", SApplication.VerName + "|" + SApplication.VerCode);
        mModel.checkAppVersion(params)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(10, 2))
                .doOnSubscribe(disposable -> mRootView.showLoading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> mRootView.hideLoading())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<CheckUpdateBean>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull CheckUpdateBean checkUpdateBean) {
                        // Only code "1" is acted on; any other code produces no view call here.
                        if (checkUpdateBean.getCode().equals("1")) {
                            int operate = checkUpdateBean.getOperate();
                            // Example: operate 2 with path "p" calls updateAPK(2, "p"). Operate 3
                            // with no path exits the app. Operate 2 with no path does nothing.
                            if (1 < operate) {
                                String updatePath = checkUpdateBean.getUpdatePath();
                                // The text "null" counts as no path, the same as null or empty.
                                if (TextUtils.isEmpty(updatePath) || updatePath.equals("null")) {
                                    if (operate == 3) {
                                        mRootView.ExitAPP();
                                    }
                                } else {
                                    mRootView.updateAPK(operate, updatePath);
                                }
                            }
                        }
                    }
                });
    }


    /**
     * 获取国家和区号列表
     */
    public void getCountryList() {
        // Unlike checkAppVersion there is no retry and no loading indicator. A failed fetch only
        // reaches the error handler and leaves any stored list as it was.
        mModel.getCountryList()
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<StatusBean<List<CountryBean>>>(mErrorHandler) {
                    @Override
                    public void onNext(@NonNull StatusBean<List<CountryBean>> listStatusBean) {
                        // Writes only on success, overwriting the "phoneCountry" entry with the
                        // list serialized to JSON.
                        if (listStatusBean != null && listStatusBean.isSuccess()) {
                            SPUtils.put(mApplication, "phoneCountry",
                                    JsonUtils.toJson(listStatusBean.getData()));
                        }

                    }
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
