/*
 * Supplies OtherLoginPresenter objects to Dagger, and each get call makes a new one. The model and
 * view come from their providers into the constructor. Then the error handler, application, image
 * loader and app manager are read from theirs and written into the presenter's package-visible
 * fields. Building the factory only stores the six providers, and none is asked for a value until
 * get runs. create wraps the constructor.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.OtherLoginContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds OtherLoginPresenter: the constructor takes the model and the view, then the four injected fields are
 * set from their providers.
 */
public final class OtherLoginPresenter_Factory implements Factory<OtherLoginPresenter> {
  /**
   * Providers are stored, not values, so every get call asks them again; whether objects are
   * shared depends on each provider.
   */
  private final Provider<OtherLoginContract.Model> modelProvider;

  private final Provider<OtherLoginContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public OtherLoginPresenter_Factory(
      Provider<OtherLoginContract.Model> modelProvider,
      Provider<OtherLoginContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public OtherLoginPresenter get() {
    // The fields are assigned only after construction, so the presenter's constructor must not
    // rely on them.
    OtherLoginPresenter instance = new OtherLoginPresenter(modelProvider.get(), rootViewProvider.get());
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Same as the constructor, with the providers in the same order.
   */
  public static OtherLoginPresenter_Factory create(
      Provider<OtherLoginContract.Model> modelProvider,
      Provider<OtherLoginContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new OtherLoginPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
