/*
 * Completes a RestaurantDetailsPresenter after construction by writing its error handler,
 * application, image loader and app manager fields. injectMembers takes one value from each
 * provider and passes it to the matching static setter, and the factory calls the same setters
 * directly. onDestroy on the presenter nulls these four fields, so calling injectMembers again
 * would refill them.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Fills the presenter's four injected fields. They are assigned directly from this class, so they
 * must not become private.
 */
public final class RestaurantDetailsPresenter_MembersInjector implements MembersInjector<RestaurantDetailsPresenter> {
  /**
   * Read once per injectMembers call; both presenter requests pass its value to
   * ErrorHandleSubscriber, so it must be available by injection time.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Stores the providers without calling them; no value is fetched until injectMembers.
   */
  public RestaurantDetailsPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Only stores the providers; injection happens in injectMembers.
   */
  public static MembersInjector<RestaurantDetailsPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new RestaurantDetailsPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider,
        mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(RestaurantDetailsPresenter instance) {
    // No setter depends on another field, so the order only matters if a provider's get has side
    // effects.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * These static setters are shared with RestaurantDetailsPresenter_Factory.get, which calls them right
   * after the constructor.
   */
  public static void injectMErrorHandler(RestaurantDetailsPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  /**
   * Writes the field directly with no check; a null is stored as null and replaces any earlier
   * value.
   */
  public static void injectMApplication(RestaurantDetailsPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(RestaurantDetailsPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(RestaurantDetailsPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
