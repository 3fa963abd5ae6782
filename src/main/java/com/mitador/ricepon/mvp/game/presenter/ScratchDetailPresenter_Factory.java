/*
 * Supplies ScratchDetailPresenter objects through Dagger's Factory interface. Construction only
 * stores the six providers. Each get() call resolves them all and returns a new presenter, with
 * the model and view passed to the constructor and the other four values written into
 * package-private fields afterwards.
 */
package com.mitador.ricepon.mvp.game.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.game.contract.ScratchDetailContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a ScratchDetailPresenter from providers: constructor arguments first, then the four injected fields.
 */
public final class ScratchDetailPresenter_Factory implements Factory<ScratchDetailPresenter> {
  /**
   * Resolved on every get() call for the first constructor argument.
   */
  private final Provider<ScratchDetailContract.Model> modelProvider;

  private final Provider<ScratchDetailContract.View> rootViewProvider;

  /**
   * This provider and the three below it set fields after construction, so the presenter's
   * constructor sees them as null.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Calls no provider, so a provider that fails surfaces only when get() runs.
   */
  public ScratchDetailPresenter_Factory(Provider<ScratchDetailContract.Model> modelProvider,
      Provider<ScratchDetailContract.View> rootViewProvider,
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
  public ScratchDetailPresenter get() {
    // Java evaluates arguments left to right, so the model provider runs before the view provider.
    // The four field assignments need the finished object and therefore come afterwards.
    ScratchDetailPresenter instance = new ScratchDetailPresenter(modelProvider.get(), rootViewProvider.get());
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Static alternative to the constructor, taking the same six providers in the same order.
   */
  public static ScratchDetailPresenter_Factory create(
      Provider<ScratchDetailContract.Model> modelProvider,
      Provider<ScratchDetailContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new ScratchDetailPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
        mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
