/*
 * Sets the four injected fields of an EvaluatePresenter from Dagger providers. The constructor or
 * create stores the providers. injectMembers fetches one value from each provider and passes it to
 * the matching static inject method. EvaluatePresenter_Factory calls the same static methods right
 * after constructing a presenter, so both routes assign the fields the same way.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EvaluatePresenter_MembersInjector implements MembersInjector<EvaluatePresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public EvaluatePresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<EvaluatePresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new EvaluatePresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Fetches from every provider on each call, so injecting the same presenter twice replaces all
   * four fields.
   */
  @Override
  public void injectMembers(EvaluatePresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(EvaluatePresenter instance,
      RxErrorHandler mErrorHandler) {
    // Plain assignment works because the presenter declares these fields without private and this
    // class shares its package.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(EvaluatePresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(EvaluatePresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(EvaluatePresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
