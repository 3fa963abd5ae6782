/*
 * Supplies OrderDetailWebPresenter instances from six providers. Each get builds a new presenter
 * and passes model and view to the constructor. It then writes the error handler, Application,
 * image loader and app manager straight into the presenter's fields, with no members-injector
 * class in between. get itself never reuses an instance, so any caching must come from whatever
 * wraps this factory.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.OrderDetailWebContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds OrderDetailWebPresenter: the constructor takes the model and the view, then the four injected fields are
 * set from their providers.
 */
public final class OrderDetailWebPresenter_Factory implements Factory<OrderDetailWebPresenter> {
  private final Provider<OrderDetailWebContract.Model> modelProvider;

  private final Provider<OrderDetailWebContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only stores the providers; none is asked for a value until get.
   */
  public OrderDetailWebPresenter_Factory(
      Provider<OrderDetailWebContract.Model> modelProvider,
      Provider<OrderDetailWebContract.View> rootViewProvider,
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
  public OrderDetailWebPresenter get() {
    // Model and view are fetched first because the constructor needs them; the fields below are
    // still unset while it runs.
    OrderDetailWebPresenter instance = new OrderDetailWebPresenter(modelProvider.get(), rootViewProvider.get());
    // Direct field writes require these fields to be visible from this package; a null from a
    // provider is stored unchecked.
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Static equivalent of the constructor, with the same argument order.
   */
  public static OrderDetailWebPresenter_Factory create(
      Provider<OrderDetailWebContract.Model> modelProvider,
      Provider<OrderDetailWebContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new OrderDetailWebPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
