/*
 * Creates ChooseMealPresenter objects. get() passes the model and view from their providers to the
 * two-argument constructor, and then assigns mErrorHandler, mApplication, mImageLoader and
 * mAppManager through ChooseMealPresenter_MembersInjector. Every get() call builds a fresh
 * presenter and queries each provider again.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.home.contract.ChooseMealContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class ChooseMealPresenter_Factory implements Factory<ChooseMealPresenter> {
  private final Provider<ChooseMealContract.Model> modelProvider;

  private final Provider<ChooseMealContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Holds the six providers without calling any of them.
   */
  public ChooseMealPresenter_Factory(
      Provider<ChooseMealContract.Model> modelProvider,
      Provider<ChooseMealContract.View> rootViewProvider,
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
  public ChooseMealPresenter get() {
    // Construction comes before the setters, since they write fields on this instance.
    ChooseMealPresenter instance =
        new ChooseMealPresenter(modelProvider.get(), rootViewProvider.get());
    ChooseMealPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ChooseMealPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ChooseMealPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    ChooseMealPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static factory that forwards its arguments to the constructor unchanged.
   */
  public static ChooseMealPresenter_Factory create(
      Provider<ChooseMealContract.Model> modelProvider,
      Provider<ChooseMealContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new ChooseMealPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Builds a presenter from the model and view alone, leaving the four injected fields unset.
   */
  public static ChooseMealPresenter newChooseMealPresenter(
      ChooseMealContract.Model model, ChooseMealContract.View rootView) {
    return new ChooseMealPresenter(model, rootView);
  }
}
