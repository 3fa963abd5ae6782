/*
 * Dagger factory for the presenter. get() builds the presenter through its @Inject constructor
 * from the model and view providers. It then writes the four @Inject fields directly, which works
 * only while those fields are not private and this class stays in the presenter's package.
 * create() just wraps the six providers. newTakeOutOrFetchSelfPresenter builds a presenter from a
 * ready model and view but leaves all four fields null, so the caller has to fill them before
 * getInfo runs, since getInfo passes mErrorHandler to its subscriber.
 */
package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mitador.ricepon.mvp.takefood.contract.TakeOutOrFetchSelfContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a TakeOutOrFetchSelfPresenter from six providers. Nothing is cached, so each get() call returns a new
 * presenter and pulls a fresh value from every provider.
 */
public final class TakeOutOrFetchSelfPresenter_Factory implements Factory<TakeOutOrFetchSelfPresenter> {
  private final Provider<TakeOutOrFetchSelfContract.Model> modelProvider;

  private final Provider<TakeOutOrFetchSelfContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public TakeOutOrFetchSelfPresenter_Factory(Provider<TakeOutOrFetchSelfContract.Model> modelProvider,
      Provider<TakeOutOrFetchSelfContract.View> rootViewProvider,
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
  public TakeOutOrFetchSelfPresenter get() {
    // Constructor arguments come first; the injected fields are assigned after the constructor
    // returns, so the constructor body cannot rely on them.
    TakeOutOrFetchSelfPresenter instance = new TakeOutOrFetchSelfPresenter(modelProvider.get(), rootViewProvider.get());
    // Assigned after construction, so a presenter from get() is complete only once get() returns.
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Static entry point used in place of the constructor; it behaves the same.
   */
  public static TakeOutOrFetchSelfPresenter_Factory create(
      Provider<TakeOutOrFetchSelfContract.Model> modelProvider,
      Provider<TakeOutOrFetchSelfContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new TakeOutOrFetchSelfPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Skips field injection: the error handler, application, image loader and app manager stay null
   * on the returned presenter.
   */
  public static TakeOutOrFetchSelfPresenter newTakeOutOrFetchSelfPresenter(TakeOutOrFetchSelfContract.Model model, TakeOutOrFetchSelfContract.View rootView) {
    return new TakeOutOrFetchSelfPresenter(model, rootView);
  }
}
