/*
 * Makes a new MyCouponWebActivityPresenter on each get(), with the model and view passed to its
 * constructor and the other four dependencies written into its fields afterwards. All six
 * providers are stored when the factory is built but not asked for values until get(). create() is
 * a static call to the constructor with the same arguments.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.MyCouponWebActivityContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds MyCouponWebActivityPresenter: the constructor takes the model and the view, then the four injected fields are
 * set from their providers.
 */
public final class MyCouponWebActivityPresenter_Factory implements Factory<MyCouponWebActivityPresenter> {
  private final Provider<MyCouponWebActivityContract.Model> modelProvider;

  private final Provider<MyCouponWebActivityContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Stores the providers only; building the factory calls none of them, so nothing is created
   * until a presenter is asked for.
   */
  public MyCouponWebActivityPresenter_Factory(
      Provider<MyCouponWebActivityContract.Model> modelProvider,
      Provider<MyCouponWebActivityContract.View> rootViewProvider,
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
   * A fresh presenter per call, with one get() on each provider; sharing of the handler,
   * application, image loader or manager between presenters comes from the providers, not from
   * this class.
   */
  @Override
  public MyCouponWebActivityPresenter get() {
    MyCouponWebActivityPresenter instance = new MyCouponWebActivityPresenter(modelProvider.get(), rootViewProvider.get());
    // Assigned after the constructor has finished, so the constructor cannot see these four values
    // and must not depend on them.
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Builds a new factory on every call, with the providers passed in the same order the
   * constructor takes them.
   */
  public static MyCouponWebActivityPresenter_Factory create(
      Provider<MyCouponWebActivityContract.Model> modelProvider,
      Provider<MyCouponWebActivityContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new MyCouponWebActivityPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
