/*
 * Assigns the presenter's four field dependencies. It can do this all at once through
 * injectMembers, or one field at a time through the static inject methods that the factory also
 * calls. The fields have no access modifier, so these assignments compile only because this class
 * is in the same package.
 */
package com.mitador.ricepon.mvp.membercard.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class JoinMemberCardWebPresenter_MembersInjector implements MembersInjector<JoinMemberCardWebPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public JoinMemberCardWebPresenter_MembersInjector(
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
   * Only keeps the providers; none of them is read until injectMembers runs.
   */
  public static MembersInjector<JoinMemberCardWebPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new JoinMemberCardWebPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(JoinMemberCardWebPresenter instance) {
    // Each provider is read once per injection. No field depends on another, so the order of these
    // calls does not matter.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * A plain field write with no null check, so a null from a provider is stored as it is.
   */
  public static void injectMErrorHandler(JoinMemberCardWebPresenter instance,
      RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(JoinMemberCardWebPresenter instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(JoinMemberCardWebPresenter instance,
      ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(JoinMemberCardWebPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
