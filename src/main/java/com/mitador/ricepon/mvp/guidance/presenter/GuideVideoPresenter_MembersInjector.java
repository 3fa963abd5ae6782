/*
 * Sets the four @Inject fields of an existing GuideVideoPresenter from stored providers.
 * injectMembers fetches one value from each provider and assigns it by a direct field write. This
 * works because the fields are package-private and this class shares the presenter's package. The
 * factory calls the same static inject methods, so both paths assign the fields the same way.
 */
package com.mitador.ricepon.mvp.guidance.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GuideVideoPresenter_MembersInjector implements MembersInjector<GuideVideoPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public GuideVideoPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<GuideVideoPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new GuideVideoPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider,
        mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Calls get once per provider on every call, so injecting the same presenter twice fetches the
   * values again.
   */
  @Override
  public void injectMembers(GuideVideoPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  public static void injectMErrorHandler(GuideVideoPresenter instance,
      RxErrorHandler mErrorHandler) {
    // A plain assignment with no check: whatever the provider returned, including null, is stored.
    instance.mErrorHandler = mErrorHandler;
  }

  public static void injectMApplication(GuideVideoPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static void injectMImageLoader(GuideVideoPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static void injectMAppManager(GuideVideoPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
