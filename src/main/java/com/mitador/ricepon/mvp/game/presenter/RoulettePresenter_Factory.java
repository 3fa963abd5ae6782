/*
 * Supplies RoulettePresenter objects through Dagger's Factory interface. The six providers are
 * only stored at construction and are all resolved on each get() call, which returns a new
 * presenter each time. The four fields are package-private in RoulettePresenter, which lets this
 * factory, in the same package, assign them directly.
 */
package com.mitador.ricepon.mvp.game.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.game.contract.RouletteContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a RoulettePresenter from providers: constructor arguments first, then the four injected fields.
 */
public final class RoulettePresenter_Factory implements Factory<RoulettePresenter> {
  /**
   * Resolved on every get() call and passed as the first constructor argument.
   */
  private final Provider<RouletteContract.Model> modelProvider;

  private final Provider<RouletteContract.View> rootViewProvider;

  /**
   * This provider and the next three feed fields, so inside the RoulettePresenter constructor
   * those fields are still null.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Calls none of the providers; a failing provider surfaces only in get().
   */
  public RoulettePresenter_Factory(Provider<RouletteContract.Model> modelProvider,
      Provider<RouletteContract.View> rootViewProvider,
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
  public RoulettePresenter get() {
    // The model is resolved before the view because Java evaluates arguments left to right. The
    // field assignments can only target an object that already exists, so they come after
    // construction.
    RoulettePresenter instance = new RoulettePresenter(modelProvider.get(), rootViewProvider.get());
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Static alternative to the constructor with the same six providers in the same order.
   */
  public static RoulettePresenter_Factory create(
      Provider<RouletteContract.Model> modelProvider,
      Provider<RouletteContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new RoulettePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
        mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
