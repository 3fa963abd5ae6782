/*
 * Fills the four injected fields of an already built RestaurantEvaluatePresenter, either from
 * stored providers in injectMembers or through static setters that the factory also calls. It
 * lives in the presenter's package because those fields have package access. Values are assigned
 * without any check, so a provider that returns null leaves its field null.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RestaurantEvaluatePresenter_MembersInjector
    implements MembersInjector<RestaurantEvaluatePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public RestaurantEvaluatePresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public void injectMembers(RestaurantEvaluatePresenter instance) {
    // Each call asks every provider afresh and overwrites fields that were already set, including
    // on an instance the factory has filled.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Only stores the providers; injection happens when injectMembers is called.
   */
  public static MembersInjector<RestaurantEvaluatePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new RestaurantEvaluatePresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Plain assignment with no copy or check. The other three setters follow the same pattern and
   * are shared with the factory's get().
   */
  public static void injectMErrorHandler(
      RestaurantEvaluatePresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(
      RestaurantEvaluatePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(
      RestaurantEvaluatePresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(
      RestaurantEvaluatePresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
