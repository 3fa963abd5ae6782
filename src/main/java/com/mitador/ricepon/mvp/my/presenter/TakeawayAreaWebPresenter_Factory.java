/*
 * Supplies TakeawayAreaWebPresenter instances to Dagger. The model and view providers feed the
 * presenter constructor. The error handler, Application, image loader and AppManager providers are
 * read on each get call and written directly into the new presenter's injected fields.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.TakeawayAreaWebActivityContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds TakeawayAreaWebPresenter: the constructor takes the model and the view, then the four injected fields are
 * set from their providers.
 */
public final class TakeawayAreaWebPresenter_Factory implements Factory<TakeawayAreaWebPresenter> {
  /**
   * Six providers fixed at construction and read anew on every get call; none of their results is
   * cached here.
   */
  private final Provider<TakeawayAreaWebActivityContract.Model> modelProvider;

  private final Provider<TakeawayAreaWebActivityContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Stores the providers only; nothing is fetched until get.
   */
  public TakeawayAreaWebPresenter_Factory(
      Provider<TakeawayAreaWebActivityContract.Model> modelProvider,
      Provider<TakeawayAreaWebActivityContract.View> rootViewProvider,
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
  public TakeawayAreaWebPresenter get() {
    // Construction must come before the field writes. Those writes reach package-private fields
    // directly, which is why this factory sits in the presenter's package.
    TakeawayAreaWebPresenter instance = new TakeawayAreaWebPresenter(modelProvider.get(), rootViewProvider.get());
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Static entry point for component code; it does nothing beyond forwarding the six providers to
   * the constructor.
   */
  public static TakeawayAreaWebPresenter_Factory create(
      Provider<TakeawayAreaWebActivityContract.Model> modelProvider,
      Provider<TakeawayAreaWebActivityContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new TakeawayAreaWebPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
