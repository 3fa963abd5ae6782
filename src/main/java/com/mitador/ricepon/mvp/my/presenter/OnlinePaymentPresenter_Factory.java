/*
 * Supplies OnlinePaymentPresenter objects to Dagger, building a new one on every get call. The
 * model and view providers feed the constructor. The error handler, application, image loader and
 * app manager providers are then read and assigned to the presenter's package-visible fields. The
 * six providers are only stored when the factory is built, and nothing is asked of them until get
 * runs. create builds the factory from the same providers in the same order.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.OnlinePaymentContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds OnlinePaymentPresenter: the constructor takes the model and the view, then the four injected fields are
 * set from their providers.
 */
public final class OnlinePaymentPresenter_Factory implements Factory<OnlinePaymentPresenter> {
  /**
   * Each field holds a provider, not a value, so a fresh get call asks every provider again.
   * Whether the results are shared objects is up to the providers.
   */
  private final Provider<OnlinePaymentContract.Model> modelProvider;

  private final Provider<OnlinePaymentContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public OnlinePaymentPresenter_Factory(
      Provider<OnlinePaymentContract.Model> modelProvider,
      Provider<OnlinePaymentContract.View> rootViewProvider,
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
  public OnlinePaymentPresenter get() {
    // The constructor runs before the four assignments below, so those fields are still null while
    // it runs.
    OnlinePaymentPresenter instance = new OnlinePaymentPresenter(modelProvider.get(), rootViewProvider.get());
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Static shortcut for the constructor with the same six providers.
   */
  public static OnlinePaymentPresenter_Factory create(
      Provider<OnlinePaymentContract.Model> modelProvider,
      Provider<OnlinePaymentContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new OnlinePaymentPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
