/*
 * Makes a new MyBookSeatWebPresenter each time get() is called, from six providers kept as final
 * fields. The model and view go into the constructor; the error handler, application, image loader
 * and app manager are assigned to the new presenter's fields right after. create() only forwards
 * its arguments to the constructor.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.MyBookSeatWebContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds MyBookSeatWebPresenter: the constructor takes the model and the view, then the four injected fields are
 * set from their providers.
 */
public final class MyBookSeatWebPresenter_Factory implements Factory<MyBookSeatWebPresenter> {
  private final Provider<MyBookSeatWebContract.Model> modelProvider;

  private final Provider<MyBookSeatWebContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Just keeps the six providers; no value is fetched here, so making the factory does not build a
   * model, view or handler.
   */
  public MyBookSeatWebPresenter_Factory(
      Provider<MyBookSeatWebContract.Model> modelProvider,
      Provider<MyBookSeatWebContract.View> rootViewProvider,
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

  /**
   * Every call returns a new presenter and asks each provider once; whether presenters share the
   * same handler or manager is decided by what each provider returns.
   */
  @Override
  public MyBookSeatWebPresenter get() {
    MyBookSeatWebPresenter instance = new MyBookSeatWebPresenter(modelProvider.get(), rootViewProvider.get());
    // The presenter's constructor has already returned when these lines run, so inside it these
    // four fields are still unset.
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Same parameters in the same order as the constructor; it builds one factory and does not cache
   * it.
   */
  public static MyBookSeatWebPresenter_Factory create(
      Provider<MyBookSeatWebContract.Model> modelProvider,
      Provider<MyBookSeatWebContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new MyBookSeatWebPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
