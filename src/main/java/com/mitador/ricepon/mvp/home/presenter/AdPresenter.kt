/*
 * Fetches an ad record through the model on an IO thread, then on the main thread either has the
 * ad activity load the ad's URL or close itself. A network error, an unsuccessful status, missing
 * data or an unusable ad all end in killMyself.
 */
package com.mitador.ricepon.mvp.home.presenter

import android.app.Application

import com.mitador.ricepon.mvp.home.contract.AdContract
import com.mitador.ricepon.mvp.home.model.bean.AdBean
import com.mitador.ricepon.mvp.home.ui.activity.ADActivity
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.mvp.BasePresenter
import com.jess.arms.utils.RxLifecycleUtils
import com.joe.ricepon.http.StatusBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

@ActivityScope
class AdPresenter
@Inject
constructor(model: AdContract.Model, rootView: AdContract.View
) : BasePresenter<AdContract.Model, AdContract.View>(model, rootView) {
    @set:Inject
    var mErrorHandler: RxErrorHandler? = null
    @set:Inject
    var mApplication: Application? = null
    var model: AdContract.Model = model
    // This cast ties the presenter to ADActivity; any other View implementation throws
    // ClassCastException at construction.
    private val IView: ADActivity = rootView as ADActivity

    /**
     * 根据事件类型id获取广告链接
     */
    fun getByEventTypeId() {
        model.getByEventTypeId()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycleUtils.bindToLifecycle(mRootView))
                .subscribe(object : ErrorHandleSubscriber<StatusBean<AdBean>>(mErrorHandler) {
                    // The screen closes after the handler has reported the error, so it never
                    // waits without an ad.
                    override fun onError(t: Throwable) {
                        super.onError(t)
                        IView.killMyself()
                    }

                    override fun onNext(s: StatusBean<AdBean>) {
                        if (s.isSuccess) {
                            s.data?.let {
                                // The safe call makes a null adUrl give null, which is not true,
                                // so a null or empty URL closes the screen just like status 0
                                // would.
                                if (it.status == 1 && it.eventTypeId == 1 && it.adUrl?.isNotEmpty() ==
                                        true) {
                                    IView.loadAdUrl(it.adUrl)
                                } else {
                                    IView.killMyself()
                                }
                            } ?: IView.killMyself()
                        } else {
                            IView.killMyself()
                        }
                    }
                })
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the injected references once the presenter is finished.
        this.mErrorHandler = null
        this.mApplication = null
    }


}
