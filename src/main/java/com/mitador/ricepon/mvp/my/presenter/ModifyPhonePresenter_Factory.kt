/*
 * Makes a new ModifyPhonePresenter on each get(), passing the model and view to its constructor
 * and then setting the error handler, application, image loader and app manager from their
 * providers. No provider is asked for a value until get() runs, and each is asked once per
 * presenter.
 */
package com.mitador.ricepon.mvp.my.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.mitador.ricepon.mvp.my.contract.ModifyPhoneContract
import dagger.internal.Factory
import javax.inject.Provider
import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * Builds ModifyPhonePresenter: the constructor takes the model and the view, then the injected properties are
 * set from their providers. Kotlin, because those setters are internal to this module.
 */
class ModifyPhonePresenter_Factory(
    private val modelProvider: Provider<ModifyPhoneContract.Model>,
    private val rootViewProvider: Provider<ModifyPhoneContract.View>,
    private val mErrorHandlerProvider: Provider<RxErrorHandler>,
    private val mApplicationProvider: Provider<Application>,
    private val mImageLoaderProvider: Provider<ImageLoader>,
    private val mAppManagerProvider: Provider<AppManager>
) : Factory<ModifyPhonePresenter> {

    override fun get(): ModifyPhonePresenter {
        // The properties set below are not yet assigned while this constructor runs, so the
        // constructor and any init block must not read them.
        val instance = ModifyPhonePresenter(modelProvider.get(), rootViewProvider.get())
        instance.mErrorHandler = mErrorHandlerProvider.get()
        instance.mApplication = mApplicationProvider.get()
        instance.mImageLoader = mImageLoaderProvider.get()
        instance.mAppManager = mAppManagerProvider.get()
        return instance
    }

    companion object {
        @JvmStatic
        fun create(
            modelProvider: Provider<ModifyPhoneContract.Model>,
            rootViewProvider: Provider<ModifyPhoneContract.View>,
            mErrorHandlerProvider: Provider<RxErrorHandler>,
            mApplicationProvider: Provider<Application>,
            mImageLoaderProvider: Provider<ImageLoader>,
            mAppManagerProvider: Provider<AppManager>
        ): ModifyPhonePresenter_Factory = ModifyPhonePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
            mApplicationProvider, mImageLoaderProvider, mAppManagerProvider)
    }
}
