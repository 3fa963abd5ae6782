/*
 * Wires a ComfirmTakeawayOrderPresenter for Dagger. The constructor only stores the six providers,
 * and get() builds the presenter with the model and view, then writes the four framework fields by
 * direct assignment. That assignment works because the factory sits in the presenter's package, so
 * those fields must stay at least package-visible. create() is a static route to a factory, and
 * newComfirmTakeawayOrderPresenter builds a bare presenter with those four fields left null.
 */
package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mitador.ricepon.mvp.takefood.contract.ComfirmTakeawayOrderContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a ComfirmTakeawayOrderPresenter from six providers. Nothing is cached, so each get() call returns a new
 * presenter and pulls a fresh value from every provider.
 */
public final class ComfirmTakeawayOrderPresenter_Factory implements Factory<ComfirmTakeawayOrderPresenter> {
  /**
   * Providers are stored, not called, so nothing is resolved until get() runs.
   */
  private final Provider<ComfirmTakeawayOrderContract.Model> modelProvider;

  private final Provider<ComfirmTakeawayOrderContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public ComfirmTakeawayOrderPresenter_Factory(Provider<ComfirmTakeawayOrderContract.Model> modelProvider,
      Provider<ComfirmTakeawayOrderContract.View> rootViewProvider,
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
  public ComfirmTakeawayOrderPresenter get() {
    // Constructor arguments come first; the injected fields are assigned after the constructor
    // returns, so the constructor body cannot rely on them.
    ComfirmTakeawayOrderPresenter instance = new ComfirmTakeawayOrderPresenter(modelProvider.get(), rootViewProvider.get());
    // Assigned in the order error handler, application, image loader, app manager, each taking its
    // provider's value at this call.
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Does the same as calling the constructor and adds no checks on the providers.
   */
  public static ComfirmTakeawayOrderPresenter_Factory create(
      Provider<ComfirmTakeawayOrderContract.Model> modelProvider,
      Provider<ComfirmTakeawayOrderContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ComfirmTakeawayOrderPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Skips field injection, so a presenter made here has null mErrorHandler, mApplication,
   * mImageLoader and mAppManager until something assigns them.
   */
  public static ComfirmTakeawayOrderPresenter newComfirmTakeawayOrderPresenter(ComfirmTakeawayOrderContract.Model model, ComfirmTakeawayOrderContract.View rootView) {
    return new ComfirmTakeawayOrderPresenter(model, rootView);
  }
}
