/*
 * Fills the four injected fields of a CouponCenterPresenter with values from Dagger providers. The
 * constructor or create stores one provider per field. injectMembers then asks each provider for a
 * value and passes it to the matching static inject method, which assigns it straight onto the
 * instance. The static methods are public, so other code can set a single field without using a
 * whole injector.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CouponCenterPresenter_MembersInjector implements MembersInjector<CouponCenterPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Providers are only stored here and are not called, so no value is fetched until injectMembers
   * runs.
   */
  public CouponCenterPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<CouponCenterPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CouponCenterPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Each call fetches a value from every provider in a fixed order: error handler, application,
   * image loader, app manager. Whether the same object comes back each time depends on how each
   * provider is bound.
   */
  @Override
  public void injectMembers(CouponCenterPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(CouponCenterPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Plain assignment works only because the presenter field is not private and this class shares
    // the presenter's package.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(CouponCenterPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(CouponCenterPresenter instance,
      ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(CouponCenterPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
