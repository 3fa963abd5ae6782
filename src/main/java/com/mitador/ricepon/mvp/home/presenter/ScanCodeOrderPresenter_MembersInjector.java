/*
 * Fills the four field dependencies of an existing ScanCodeOrderPresenter from providers, as a
 * Dagger MembersInjector. injectMembers takes one value from each provider and routes it through a
 * static setter. ScanCodeOrderPresenter_Factory calls those same setters right after construction,
 * so both paths fill the fields the same way. Between calls only the providers are held.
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
public final class ScanCodeOrderPresenter_MembersInjector implements MembersInjector<ScanCodeOrderPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Stores the providers without calling them; values are fetched again on every injectMembers
   * call.
   */
  public ScanCodeOrderPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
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
  public static MembersInjector<ScanCodeOrderPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new ScanCodeOrderPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider,
        mImageLoaderProvider, mAppManagerProvider);
  }

  @Override
  public void injectMembers(ScanCodeOrderPresenter instance) {
    // Each provider's get runs once per call. Injecting the same presenter twice overwrites all
    // four fields with whatever the providers return at that moment.
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * These static setters are shared with ScanCodeOrderPresenter_Factory.get, which calls them right
   * after the constructor.
   */
  public static void injectMErrorHandler(ScanCodeOrderPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Plain assignment with no null check; passing null simply clears the field.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(ScanCodeOrderPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(ScanCodeOrderPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(ScanCodeOrderPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
