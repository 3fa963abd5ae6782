/*
 * Supplies WelcomePresenter instances for DaggerWelcomeComponent, which wraps this factory in
 * DoubleCheck so get runs once per component. get asks each of the six providers once and passes
 * model and view to the constructor. It hands the other four values to the static setters of
 * WelcomePresenter_MembersInjector, keeping the field writes in one place.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.home.contract.WelcomeContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a WelcomePresenter from providers: constructor arguments first, then the four injected
 * fields.
 */
public final class WelcomePresenter_Factory implements Factory<WelcomePresenter> {
  private final Provider<WelcomeContract.Model> modelProvider;

  private final Provider<WelcomeContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only stores the providers; none is called until get.
   */
  public WelcomePresenter_Factory(Provider<WelcomeContract.Model> modelProvider,
      Provider<WelcomeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public WelcomePresenter get() {
    // The four fields are assigned after the constructor returns, so code inside the
    // WelcomePresenter constructor still sees them unset.
    WelcomePresenter instance =
        new WelcomePresenter(modelProvider.get(), rootViewProvider.get());
    // A value from any of these providers is stored as it is; the setters do no checks of their
    // own.
    WelcomePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    WelcomePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    WelcomePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    WelcomePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor; DaggerWelcomeComponent.initialize calls it with its
   * model, view and app-wide providers.
   */
  public static WelcomePresenter_Factory create(
      Provider<WelcomeContract.Model> modelProvider,
      Provider<WelcomeContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new WelcomePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
        mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter from ready values with the four fields left unset;
   * WelcomePresenter_MembersInjector.injectMembers can fill them afterwards.
   */
  public static WelcomePresenter newWelcomePresenter(WelcomeContract.Model model,
      WelcomeContract.View rootView) {
    return new WelcomePresenter(model, rootView);
  }
}
