/*
 * Fills the four field-injected dependencies of an existing CompletePersonalDataPresenter.
 * injectMembers asks each stored Provider for a value and hands it to a matching static setter,
 * and CompletePersonalDataPresenter_Factory.get also calls those setters directly. The fields have
 * no access modifier, so the setters can assign them only because this class shares the
 * presenter's package.
 */
package com.mitador.ricepon.mvp.login.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CompletePersonalDataPresenter_MembersInjector
    implements MembersInjector<CompletePersonalDataPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public CompletePersonalDataPresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<CompletePersonalDataPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CompletePersonalDataPresenter_MembersInjector(
        mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * The providers are queried on every call, so injecting twice may assign new objects. The order
   * matches the one used in the factory's get.
   */
  @Override
  public void injectMembers(CompletePersonalDataPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Each static setter overwrites one field with no null check. It therefore also works for a
   * presenter built without the factory, such as one from newCompletePersonalDataPresenter.
   */
  public static void injectMErrorHandler(
      CompletePersonalDataPresenter instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(
      CompletePersonalDataPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(
      CompletePersonalDataPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(CompletePersonalDataPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
