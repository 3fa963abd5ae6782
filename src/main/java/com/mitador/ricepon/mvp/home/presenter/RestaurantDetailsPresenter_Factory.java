/*
 * Builds RestaurantDetailsPresenter instances for the injection graph. get calls the model and
 * view providers for the constructor, then writes the error handler, application, image loader and
 * app manager into the new presenter through RestaurantDetailsPresenter_MembersInjector's static
 * setters. Each get asks every provider again, so the providers' scoping alone decides whether
 * objects are shared between presenters. newRestaurantDetailsPresenter bypasses all six providers.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.home.contract.RestaurantDetailsContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a RestaurantDetailsPresenter from providers: constructor arguments first, then the four injected
 * fields.
 */
public final class RestaurantDetailsPresenter_Factory implements Factory<RestaurantDetailsPresenter> {
  /**
   * Supplies the constructor's model and is read once per get.
   */
  private final Provider<RestaurantDetailsContract.Model> modelProvider;

  private final Provider<RestaurantDetailsContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public RestaurantDetailsPresenter_Factory(Provider<RestaurantDetailsContract.Model> modelProvider,
      Provider<RestaurantDetailsContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // References only; nothing is fetched until get runs.
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public RestaurantDetailsPresenter get() {
    // Constructing first gives the setters an instance to write to; all fields are set before get
    // returns.
    RestaurantDetailsPresenter instance =
        new RestaurantDetailsPresenter(modelProvider.get(), rootViewProvider.get());
    // Shares the injector's setters, so the field assignments live in a single place; the order is
    // error handler, application, image loader, app manager.
    RestaurantDetailsPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    RestaurantDetailsPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    RestaurantDetailsPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    RestaurantDetailsPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is built until get().
   */
  public static RestaurantDetailsPresenter_Factory create(
      Provider<RestaurantDetailsContract.Model> modelProvider,
      Provider<RestaurantDetailsContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // Each call makes a new factory; nothing is cached.
    return new RestaurantDetailsPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
        mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter with no member injection; its error handler, application, image loader and
   * app manager stay null.
   */
  public static RestaurantDetailsPresenter newRestaurantDetailsPresenter(RestaurantDetailsContract.Model model,
      RestaurantDetailsContract.View rootView) {
    return new RestaurantDetailsPresenter(model, rootView);
  }
}
