/*
 * Dagger factory for TakeawayRestaurantListPresenter. get() calls the two-argument constructor
 * with a fresh model and view. It then sets mErrorHandler, mApplication, mImageLoader and
 * mAppManager by plain field access, so those presenter fields must stay visible within this
 * package. create() only wraps the providers. newTakeawayRestaurantListPresenter returns a
 * presenter whose four fields are still unset, leaving their injection to the caller.
 */
package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mitador.ricepon.mvp.takefood.contract.TakewayRestaurantListContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a TakeawayRestaurantListPresenter from six providers. Nothing is cached, so each get() call returns a new
 * presenter and pulls a fresh value from every provider.
 */
public final class TakeawayRestaurantListPresenter_Factory implements Factory<TakeawayRestaurantListPresenter> {
  private final Provider<TakewayRestaurantListContract.Model> modelProvider;

  private final Provider<TakewayRestaurantListContract.View> rootViewProvider;

  /**
   * These four providers feed the presenter's injected fields of the same names, not its
   * constructor.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * No provider is called here; values are drawn only inside get().
   */
  public TakeawayRestaurantListPresenter_Factory(Provider<TakewayRestaurantListContract.Model> modelProvider,
      Provider<TakewayRestaurantListContract.View> rootViewProvider,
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
  public TakeawayRestaurantListPresenter get() {
    // Constructor arguments come first; the injected fields are assigned after the constructor
    // returns, so the constructor body cannot rely on them.
    TakeawayRestaurantListPresenter instance = new TakeawayRestaurantListPresenter(modelProvider.get(), rootViewProvider.get());
    // The presenter's constructor has already returned here, so none of its constructor code could
    // see these four fields.
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Same result as the public constructor; kept as the static entry point.
   */
  public static TakeawayRestaurantListPresenter_Factory create(
      Provider<TakewayRestaurantListContract.Model> modelProvider,
      Provider<TakewayRestaurantListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new TakeawayRestaurantListPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Construction only: the four injected fields are left null.
   */
  public static TakeawayRestaurantListPresenter newTakeawayRestaurantListPresenter(TakewayRestaurantListContract.Model model, TakewayRestaurantListContract.View rootView) {
    return new TakeawayRestaurantListPresenter(model, rootView);
  }
}
