/*
 * Creates PhoneAreaPresenter objects on demand for the dependency graph. get() passes the contract
 * model and view into the constructor, then fills the presenter's four injected fields from their
 * providers. Each call yields a new presenter, and the providers are consulted only inside get(),
 * never when the factory is built.
 */
package com.mitador.ricepon.mvp.login.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.login.contract.PhoneAreaContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a PhoneAreaPresenter from providers: constructor arguments first, then the four injected fields.
 */
public final class PhoneAreaPresenter_Factory implements Factory<PhoneAreaPresenter> {
  /**
   * The model and view providers feed the constructor; the other four feed fields.
   */
  private final Provider<PhoneAreaContract.Model> modelProvider;

  private final Provider<PhoneAreaContract.View> rootViewProvider;

  /**
   * Assigning these directly requires the presenter's fields to be package-visible, which holds
   * because they carry no access modifier.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public PhoneAreaPresenter_Factory(Provider<PhoneAreaContract.Model> modelProvider,
      Provider<PhoneAreaContract.View> rootViewProvider,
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
  public PhoneAreaPresenter get() {
    // Values are fetched in the order model, view, error handler, application, image loader, app
    // manager; a field is left null only if its provider returns null.
    PhoneAreaPresenter instance = new PhoneAreaPresenter(modelProvider.get(), rootViewProvider.get());
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * A static equivalent of the constructor, with the same argument order.
   */
  public static PhoneAreaPresenter_Factory create(
      Provider<PhoneAreaContract.Model> modelProvider,
      Provider<PhoneAreaContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new PhoneAreaPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
        mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
