/*
 * Makes a new ModifyPasswordPresenter on each get(): the model and view providers feed its
 * constructor, and the other four providers fill its error handler, application, image loader and
 * app manager properties afterwards. The providers are held as constructor properties and are not
 * called until get().
 */
package com.mitador.ricepon.mvp.my.presenter

import android.app.Application
import com.jess.arms.http.imageloader.ImageLoader
import com.jess.arms.integration.AppManager
import com.mitador.ricepon.mvp.my.contract.ModifyPasswordContract
import dagger.internal.Factory
import javax.inject.Provider
import me.jessyan.rxerrorhandler.core.RxErrorHandler

/**
 * Builds ModifyPasswordPresenter: the constructor takes the model and the view, then the injected properties are
 * set from their providers. Kotlin, because those setters are internal to this module.
 */
class ModifyPasswordPresenter_Factory(
    private val modelProvider: Provider<ModifyPasswordContract.Model>,
    private val rootViewProvider: Provider<ModifyPasswordContract.View>,
    private val mErrorHandlerProvider: Provider<RxErrorHandler>,
    private val mApplicationProvider: Provider<Application>,
    private val mImageLoaderProvider: Provider<ImageLoader>,
    private val mAppManagerProvider: Provider<AppManager>
) : Factory<ModifyPasswordPresenter> {

    override fun get(): ModifyPasswordPresenter {
        // The four properties below are assigned only after this constructor call finishes, so
        // nothing in the constructor or its init blocks can rely on them yet.
        val instance = ModifyPasswordPresenter(modelProvider.get(), rootViewProvider.get())
        instance.mErrorHandler = mErrorHandlerProvider.get()
        instance.mApplication = mApplicationProvider.get()
        instance.mImageLoader = mImageLoaderProvider.get()
        instance.mAppManager = mAppManagerProvider.get()
        return instance
    }

    companion object {
        @JvmStatic
        fun create(
            modelProvider: Provider<ModifyPasswordContract.Model>,
            rootViewProvider: Provider<ModifyPasswordContract.View>,
            mErrorHandlerProvider: Provider<RxErrorHandler>,
            mApplicationProvider: Provider<Application>,
            mImageLoaderProvider: Provider<ImageLoader>,
            mAppManagerProvider: Provider<AppManager>
        ): ModifyPasswordPresenter_Factory = ModifyPasswordPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
            mApplicationProvider, mImageLoaderProvider, mAppManagerProvider)
    }
}
