/*
 * Supplies MySettingPresenter objects to Dagger. Each get call builds a new presenter. It pulls
 * the model and the view from their providers for the constructor, then pulls the error handler,
 * application, image loader and app manager and writes them straight into the presenter's
 * package-visible fields. The factory holds only providers and asks them for values when get runs,
 * so building the factory itself creates no presenter. create is a static shortcut for the
 * constructor and takes the same six providers in the same order.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.MySettingContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds MySettingPresenter: the constructor takes the model and the view, then the four injected fields are
 * set from their providers.
 */
public final class MySettingPresenter_Factory implements Factory<MySettingPresenter> {
  /**
   * Providers are kept rather than values, so each get asks them again. Whether they hand back the
   * same object every time is up to each provider.
   */
  private final Provider<MySettingContract.Model> modelProvider;

  private final Provider<MySettingContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public MySettingPresenter_Factory(
      Provider<MySettingContract.Model> modelProvider,
      Provider<MySettingContract.View> rootViewProvider,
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
  public MySettingPresenter get() {
    // The four field writes come after the constructor returns, so code inside the presenter's
    // constructor still sees those fields as null.
    MySettingPresenter instance = new MySettingPresenter(modelProvider.get(), rootViewProvider.get());
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Same as calling the constructor directly; the argument order must match.
   */
  public static MySettingPresenter_Factory create(
      Provider<MySettingContract.Model> modelProvider,
      Provider<MySettingContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new MySettingPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
