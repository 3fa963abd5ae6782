/*
 * Sets the four field dependencies of a WinningRecordPresenter that already exists. injectMembers
 * pulls one value from each provider and hands it to the matching static method, which writes the
 * presenter's field directly. The factory calls the same static methods right after construction.
 * The direct writes work only because this class shares the presenter's package and the fields are
 * not private.
 */
package com.mitador.ricepon.mvp.game.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WinningRecordPresenter_MembersInjector
    implements MembersInjector<WinningRecordPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public WinningRecordPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  /**
   * Only stores the providers; no provider is queried until injectMembers runs.
   */
  public static MembersInjector<WinningRecordPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new WinningRecordPresenter_MembersInjector(
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  @Override
  public void injectMembers(WinningRecordPresenter instance) {
    // No step reads another field, so the order of these four assignments carries no meaning.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(
      WinningRecordPresenter instance, RxErrorHandler mErrorHandler) {
    // A plain assignment: passing null clears the field, the same state onDestroy leaves it in.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(
      WinningRecordPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(
      WinningRecordPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(WinningRecordPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
