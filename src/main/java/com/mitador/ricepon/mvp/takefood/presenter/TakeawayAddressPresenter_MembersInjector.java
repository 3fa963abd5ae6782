package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Assigns the four injected fields of an existing TakeawayAddressPresenter. The fields are written
 * directly, so they must stay non-private and this class must stay in the presenter's package.
 */
public final class TakeawayAddressPresenter_MembersInjector implements MembersInjector<TakeawayAddressPresenter> {
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public TakeawayAddressPresenter_MembersInjector(Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider, Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  public static MembersInjector<TakeawayAddressPresenter> create(
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new TakeawayAddressPresenter_MembersInjector(mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Each call pulls a fresh value from every provider. The four assignments are independent, so
   * their order carries no meaning.
   */
  @Override
  public void injectMembers(TakeawayAddressPresenter instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Injects the given {@code mErrorHandler} into the {@link TakeawayAddressPresenter#mErrorHandler} field of an instance of {@link
   * TakeawayAddressPresenter}.
   */
  public static void injectMErrorHandler(TakeawayAddressPresenter instance,
      RxErrorHandler mErrorHandler) {
    // Overwrites any earlier value, and passing null clears the field.
    instance.mErrorHandler = mErrorHandler;
  }

  /**
   * Injects the given {@code mApplication} into the {@link TakeawayAddressPresenter#mApplication}
   * field of an instance of {@link TakeawayAddressPresenter}.
   */
  public static void injectMApplication(TakeawayAddressPresenter instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  /**
   * Injects the given {@code mImageLoader} into the {@link TakeawayAddressPresenter#mImageLoader}
   * field of an instance of {@link TakeawayAddressPresenter}.
   */
  public static void injectMImageLoader(TakeawayAddressPresenter instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  /**
   * Injects the given {@code mAppManager} into the {@link TakeawayAddressPresenter#mAppManager}
   * field of an instance of {@link TakeawayAddressPresenter}.
   */
  public static void injectMAppManager(TakeawayAddressPresenter instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
