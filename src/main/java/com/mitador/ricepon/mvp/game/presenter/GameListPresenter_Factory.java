/*
 * Supplies GameListPresenter objects through Dagger's Factory interface. The constructor or create
 * only stores the six providers. Each get() call resolves all six and returns a new presenter, so
 * this class keeps no instance between calls.
 */
package com.mitador.ricepon.mvp.game.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.game.contract.GameListContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a GameListPresenter from providers: constructor arguments first, then the four injected fields.
 */
public final class GameListPresenter_Factory implements Factory<GameListPresenter> {
  /**
   * Resolved on every get() call and passed as the first constructor argument; the root view
   * provider below supplies the second.
   */
  private final Provider<GameListContract.Model> modelProvider;

  private final Provider<GameListContract.View> rootViewProvider;

  /**
   * This provider and the next three feed fields, not the constructor, so those fields are still
   * unset while the GameListPresenter constructor runs.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Calls none of the providers, so a provider that fails is only noticed when get() runs.
   */
  public GameListPresenter_Factory(Provider<GameListContract.Model> modelProvider,
      Provider<GameListContract.View> rootViewProvider,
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
  public GameListPresenter get() {
    // Java evaluates arguments left to right, so the model is resolved before the view; the four
    // field assignments follow in the order the providers are declared.
    GameListPresenter instance = new GameListPresenter(modelProvider.get(), rootViewProvider.get());
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Static alternative to the constructor, taking the same six providers in the same order.
   */
  public static GameListPresenter_Factory create(
      Provider<GameListContract.Model> modelProvider,
      Provider<GameListContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new GameListPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
        mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
