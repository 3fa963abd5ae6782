/*
 * Builds LoginOrRegisterPresenter objects from providers. The constructor only keeps the
 * providers, and they are read in get(). get() creates a new presenter each time from the contract
 * model and view, then sets its error handler, application, image loader and app manager fields
 * directly; nothing is cached between calls.
 */
package com.mitador.ricepon.mvp.login.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.login.contract.LoginOrRegisterContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a LoginOrRegisterPresenter from providers: constructor arguments first, then the four injected fields.
 */
public final class LoginOrRegisterPresenter_Factory implements Factory<LoginOrRegisterPresenter> {
  /**
   * Supplies the contract model passed to the presenter constructor.
   */
  private final Provider<LoginOrRegisterContract.Model> modelProvider;

  /**
   * Supplies the contract view passed to the constructor together with the model.
   */
  private final Provider<LoginOrRegisterContract.View> rootViewProvider;

  /**
   * These four providers write straight to the presenter's fields, so those fields cannot be
   * private and this class shares their package.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public LoginOrRegisterPresenter_Factory(Provider<LoginOrRegisterContract.Model> modelProvider,
      Provider<LoginOrRegisterContract.View> rootViewProvider,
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
  public LoginOrRegisterPresenter get() {
    // The presenter is complete only after all four assignments; until then those fields hold
    // null.
    LoginOrRegisterPresenter instance = new LoginOrRegisterPresenter(modelProvider.get(), rootViewProvider.get());
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Same as calling the constructor; the arguments keep its order.
   */
  public static LoginOrRegisterPresenter_Factory create(
      Provider<LoginOrRegisterContract.Model> modelProvider,
      Provider<LoginOrRegisterContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new LoginOrRegisterPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
        mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
