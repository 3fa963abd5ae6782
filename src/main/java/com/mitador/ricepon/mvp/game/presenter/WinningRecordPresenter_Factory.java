/*
 * Builds WinningRecordPresenter instances from six providers. get() calls the constructor with the
 * model and view, then fills the four field dependencies through
 * WinningRecordPresenter_MembersInjector, returning a new, fully injected presenter each time.
 * Every call to get() asks each provider for a value. create only wraps the providers, while
 * newWinningRecordPresenter skips field injection entirely.
 */
package com.mitador.ricepon.mvp.game.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.game.contract.WinningRecordContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class WinningRecordPresenter_Factory
    implements Factory<WinningRecordPresenter> {
  private final Provider<WinningRecordContract.Model> modelProvider;

  private final Provider<WinningRecordContract.View> rootViewProvider;

  /**
   * Providers for the field dependencies; get() queries them only after the constructor has run.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public WinningRecordPresenter_Factory(
      Provider<WinningRecordContract.Model> modelProvider,
      Provider<WinningRecordContract.View> rootViewProvider,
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
  public WinningRecordPresenter get() {
    // The constructor runs first so the instance exists; its injected fields stay null until the
    // four calls below assign them.
    WinningRecordPresenter instance =
        new WinningRecordPresenter(modelProvider.get(), rootViewProvider.get());
    WinningRecordPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    WinningRecordPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    WinningRecordPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    WinningRecordPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    // The instance is returned only after all four fields are set, so getWinningRecord can hand
    // mErrorHandler to ErrorHandleSubscriber.
    return instance;
  }

  public static WinningRecordPresenter_Factory create(
      Provider<WinningRecordContract.Model> modelProvider,
      Provider<WinningRecordContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new WinningRecordPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Returns a presenter with only its constructor arguments. mErrorHandler and the other fields
   * stay null unless something injects them later.
   */
  public static WinningRecordPresenter newWinningRecordPresenter(
      WinningRecordContract.Model model, WinningRecordContract.View rootView) {
    return new WinningRecordPresenter(model, rootView);
  }
}
