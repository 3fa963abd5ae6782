/*
 * Supplies PrintingDetailPresenter objects to Dagger, building a new one on every get call. The
 * model and view providers feed the constructor. The error handler, application, image loader and
 * app manager providers are then read and assigned to the presenter's package-visible fields.
 * Creating the factory only stores the six providers, and nothing is requested from them until get
 * is called. create is the static form of the constructor.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.PrintingDetailContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds PrintingDetailPresenter: the constructor takes the model and the view, then the four injected fields are
 * set from their providers.
 */
public final class PrintingDetailPresenter_Factory implements Factory<PrintingDetailPresenter> {
  /**
   * Each field keeps a provider, not a value, so each get asks again; whether the same objects
   * come back is up to the providers.
   */
  private final Provider<PrintingDetailContract.Model> modelProvider;

  private final Provider<PrintingDetailContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public PrintingDetailPresenter_Factory(
      Provider<PrintingDetailContract.Model> modelProvider,
      Provider<PrintingDetailContract.View> rootViewProvider,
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
  public PrintingDetailPresenter get() {
    // The four assignments below run after the constructor returns, so those fields are null
    // inside it.
    PrintingDetailPresenter instance = new PrintingDetailPresenter(modelProvider.get(), rootViewProvider.get());
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Static shortcut for the constructor, taking the same six providers in order.
   */
  public static PrintingDetailPresenter_Factory create(
      Provider<PrintingDetailContract.Model> modelProvider,
      Provider<PrintingDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new PrintingDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
