/*
 * Dagger factory that creates a CouponCenterPresenter. It passes the model and view to the
 * constructor, where the view is cast to the activity, and then injects the error handler,
 * application, image loader and app manager through the members injector's static helpers. Each
 * get() returns a new instance built from fresh provider reads.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.CouponCenterContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CouponCenterPresenter_Factory implements Factory<CouponCenterPresenter> {
  /**
   * The model and view providers feed the constructor; the other four feed field injection
   * afterwards.
   */
  private final Provider<CouponCenterContract.Model> modelProvider;

  private final Provider<CouponCenterContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CouponCenterPresenter_Factory(
      Provider<CouponCenterContract.Model> modelProvider,
      Provider<CouponCenterContract.View> rootViewProvider,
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

  /**
   * Because field injection follows construction, the constructor's activity cast happens before
   * any injected field is set.
   */
  @Override
  public CouponCenterPresenter get() {
    CouponCenterPresenter instance = new CouponCenterPresenter(modelProvider.get(), rootViewProvider.get());
    CouponCenterPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    CouponCenterPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    CouponCenterPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    CouponCenterPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Stores the providers only; nothing is resolved until get() is called.
   */
  public static CouponCenterPresenter_Factory create(
      Provider<CouponCenterContract.Model> modelProvider,
      Provider<CouponCenterContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CouponCenterPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Builds through the constructor alone, so the injected fields stay null. It still needs a
   * CouponCenterActivity as the view, or the cast in the constructor fails.
   */
  public static CouponCenterPresenter newCouponCenterPresenter(CouponCenterContract.Model model,
      CouponCenterContract.View rootView) {
    return new CouponCenterPresenter(model, rootView);
  }
}
