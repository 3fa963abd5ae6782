/*
 * Dagger factory that builds a RestaurantPresenter from six providers. It calls the constructor
 * with the model and view, then sets the four injected fields through
 * RestaurantPresenter_MembersInjector's static methods. The create method only stores the
 * providers, and no value is requested until get is called.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.home.contract.RestaurantContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RestaurantPresenter_Factory implements Factory<RestaurantPresenter> {
  private final Provider<RestaurantContract.Model> modelProvider;

  private final Provider<RestaurantContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public RestaurantPresenter_Factory(
      Provider<RestaurantContract.Model> modelProvider,
      Provider<RestaurantContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public RestaurantPresenter get() {
    RestaurantPresenter instance =
        newRestaurantPresenter(modelProvider.get(), rootViewProvider.get());
    // These writes go straight to the presenter's package-private fields, in the same order that
    // injectMembers uses.
    RestaurantPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    RestaurantPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    RestaurantPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    RestaurantPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static RestaurantPresenter_Factory create(
      Provider<RestaurantContract.Model> modelProvider,
      Provider<RestaurantContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new RestaurantPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Builds the presenter without field injection. An instance made only this way keeps all four
   * injected fields null.
   */
  public static RestaurantPresenter newRestaurantPresenter(
      RestaurantContract.Model model, RestaurantContract.View rootView) {
    return new RestaurantPresenter(model, rootView);
  }
}
