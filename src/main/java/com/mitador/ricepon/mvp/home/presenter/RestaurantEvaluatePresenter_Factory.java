/*
 * Builds a RestaurantEvaluatePresenter for Dagger. The constructor receives the model and view,
 * and the four remaining dependencies are then assigned through the static setters of
 * RestaurantEvaluatePresenter_MembersInjector. Because those assignments come after construction,
 * the presenter's constructor cannot use mErrorHandler, mApplication, mImageLoader or mAppManager.
 * Each get() asks every provider again, so whether instances are shared depends on the providers'
 * scopes.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.home.contract.RestaurantEvaluateContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RestaurantEvaluatePresenter_Factory implements Factory<RestaurantEvaluatePresenter> {
  private final Provider<RestaurantEvaluateContract.Model> modelProvider;

  private final Provider<RestaurantEvaluateContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public RestaurantEvaluatePresenter_Factory(
      Provider<RestaurantEvaluateContract.Model> modelProvider,
      Provider<RestaurantEvaluateContract.View> rootViewProvider,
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
  public RestaurantEvaluatePresenter get() {
    // Constructor first, then the four fields in a fixed order. The presenter is not fully usable
    // until all four setters have run.
    RestaurantEvaluatePresenter instance =
        new RestaurantEvaluatePresenter(modelProvider.get(), rootViewProvider.get());
    RestaurantEvaluatePresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    RestaurantEvaluatePresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    RestaurantEvaluatePresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    RestaurantEvaluatePresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the six providers; nothing is built until get() is called.
   */
  public static RestaurantEvaluatePresenter_Factory create(
      Provider<RestaurantEvaluateContract.Model> modelProvider,
      Provider<RestaurantEvaluateContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new RestaurantEvaluatePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Builds with the constructor arguments alone. The four injected fields stay null unless the
   * caller sets them with the MembersInjector setters.
   */
  public static RestaurantEvaluatePresenter newRestaurantEvaluatePresenter(
      RestaurantEvaluateContract.Model model, RestaurantEvaluateContract.View rootView) {
    return new RestaurantEvaluatePresenter(model, rootView);
  }
}
