/*
 * Fills the framework fields of an existing MemberCardPresenter: the error handler, the
 * Application, the image loader and the app manager. injectMembers pulls one value from each
 * stored provider on every call and passes it to a static setter. MemberCardPresenter_Factory
 * calls the same static setters directly, so both paths write the fields the same way. The setters
 * assign the fields directly, which works only because the presenter is in the same package and
 * those fields are not private.
 */
package com.mitador.ricepon.mvp.membercard.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MemberCardPresenter_MembersInjector implements MembersInjector<MemberCardPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public MemberCardPresenter_MembersInjector(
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
   * Calling this again on the same presenter overwrites all four fields with whatever the
   * providers return this time.
   */
  @Override
  public void injectMembers(MemberCardPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Returns the general MembersInjector type, so callers depend only on injectMembers and not on
   * this class.
   */
  public static MembersInjector<MemberCardPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new MemberCardPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Assigns the value as given, without a null check, and replaces any earlier value; the three
   * setters below behave the same way.
   */
  public static void injectMErrorHandler(MemberCardPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(MemberCardPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(MemberCardPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(MemberCardPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
