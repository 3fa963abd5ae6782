/*
 * Supplies ScratchListPresenter objects through Dagger's Factory interface. The six providers are
 * stored untouched at construction. Each get() resolves all of them and returns a new presenter:
 * model and view go to the constructor, and the other four are assigned to package-private fields
 * afterwards.
 */
package com.mitador.ricepon.mvp.game.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.game.contract.ScratchListContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a ScratchListPresenter from providers: constructor arguments first, then the four injected fields.
 */
public final class ScratchListPresenter_Factory implements Factory<ScratchListPresenter> {
  /**
   * Resolved on every get() call and passed as the first constructor argument.
   */
  private final Provider<ScratchListContract.Model> modelProvider;

  private final Provider<ScratchListContract.View> rootViewProvider;

  /**
   * This provider and the next three set fields after construction, so they are still null while
   * the ScratchListPresenter constructor runs.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Stores the providers without calling them; a failing one is noticed only in get().
   */
  public ScratchListPresenter_Factory(Provider<ScratchListContract.Model> modelProvider,
      Provider<ScratchListContract.View> rootViewProvider,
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
  public ScratchListPresenter get() {
    // Arguments are evaluated left to right, so the model provider runs first. The field
    // assignments need the constructed object and so follow it.
    ScratchListPresenter instance = new ScratchListPresenter(modelProvider.get(), rootViewProvider.get());
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Static alternative to the constructor with identical arguments in the same order.
   */
  public static ScratchListPresenter_Factory create(
      Provider<ScratchListContract.Model> modelProvider,
      Provider<ScratchListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new ScratchListPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
        mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
