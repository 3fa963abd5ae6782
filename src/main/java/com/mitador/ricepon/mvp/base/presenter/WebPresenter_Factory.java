/*
 * Builds WebPresenter instances for dependency injection from six providers. get() first pulls the
 * model and view to call the constructor. It then pulls the four field dependencies and assigns
 * them through WebPresenter_MembersInjector's static setters before returning the instance. Every
 * call to get() constructs a new WebPresenter and calls get() on all six providers.
 */
package com.mitador.ricepon.mvp.base.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.base.contract.WebContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
    private final Provider<WebContract.Model> modelProvider;

    private final Provider<WebContract.View> rootViewProvider;

    private final Provider<RxErrorHandler> mErrorHandlerProvider;

    private final Provider<Application> mApplicationProvider;

    private final Provider<ImageLoader> mImageLoaderProvider;

    private final Provider<AppManager> mAppManagerProvider;

    public WebPresenter_Factory(Provider<WebContract.Model> modelProvider,
            Provider<WebContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
            Provider<AppManager> mAppManagerProvider) {
        this.modelProvider = modelProvider;
        this.rootViewProvider = rootViewProvider;
        this.mErrorHandlerProvider = mErrorHandlerProvider;
        this.mApplicationProvider = mApplicationProvider;
        this.mImageLoaderProvider = mImageLoaderProvider;
        this.mAppManagerProvider = mAppManagerProvider;
    }

    @Override
    public WebPresenter get() {
        // Constructor arguments are resolved first, because the field assignments below need an
        // existing instance.
        WebPresenter instance =
                newWebPresenter(modelProvider.get(), rootViewProvider.get());
        // The four assignments follow the same order as
        // WebPresenter_MembersInjector.injectMembers; none of them reads another field.
        WebPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
        WebPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
        WebPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
        WebPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
        return instance;
    }

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public static WebPresenter_Factory create(Provider<WebContract.Model> modelProvider,
            Provider<WebContract.View> rootViewProvider,
            Provider<RxErrorHandler> mErrorHandlerProvider,
            Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
            Provider<AppManager> mAppManagerProvider) {
        return new WebPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
                mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
    }

    /**
     * Plain construction without field injection. A presenter made here keeps mErrorHandler,
     * mApplication, mImageLoader and mAppManager null until they are set separately.
     */
    public static WebPresenter newWebPresenter(WebContract.Model model, WebContract.View rootView) {
        return new WebPresenter(model, rootView);
    }
}
