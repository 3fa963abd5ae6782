/*
 * Wires a TakeFoodInfoPresenter for Dagger: get() calls the model and view providers for the
 * constructor, then the other four providers for fields written directly on the new object. Those
 * fields are package-private in TakeFoodInfoPresenter, which is why this factory must live in the
 * same package. newTakeFoodInfoPresenter skips the four field writes.
 */
package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mitador.ricepon.mvp.takefood.contract.TakeFoodInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a TakeFoodInfoPresenter from six providers. Nothing is cached, so each get() call returns a new
 * presenter and pulls a fresh value from every provider.
 */
public final class TakeFoodInfoPresenter_Factory implements Factory<TakeFoodInfoPresenter> {
  /**
   * All six providers are held for the factory's life and called again on every get().
   */
  private final Provider<TakeFoodInfoContract.Model> modelProvider;

  private final Provider<TakeFoodInfoContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public TakeFoodInfoPresenter_Factory(Provider<TakeFoodInfoContract.Model> modelProvider,
      Provider<TakeFoodInfoContract.View> rootViewProvider,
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
  public TakeFoodInfoPresenter get() {
    // Constructor arguments come first; the injected fields are assigned after the constructor
    // returns, so the constructor body cannot rely on them.
    TakeFoodInfoPresenter instance = new TakeFoodInfoPresenter(modelProvider.get(), rootViewProvider.get());
    // mErrorHandler must be set before getOrderInfo or updateOrderState runs, since each builds an
    // ErrorHandleSubscriber with it.
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * A static shortcut to the constructor, with the same argument order.
   */
  public static TakeFoodInfoPresenter_Factory create(
      Provider<TakeFoodInfoContract.Model> modelProvider,
      Provider<TakeFoodInfoContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new TakeFoodInfoPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Suited to manual construction; the caller must assign the four injected fields before starting
   * a request.
   */
  public static TakeFoodInfoPresenter newTakeFoodInfoPresenter(TakeFoodInfoContract.Model model, TakeFoodInfoContract.View rootView) {
    return new TakeFoodInfoPresenter(model, rootView);
  }
}
