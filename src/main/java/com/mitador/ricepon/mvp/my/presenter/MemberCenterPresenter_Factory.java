/*
 * Makes a new MemberCenterPresenter each time get() is called, using six providers captured once
 * when the factory is built. The model and view go through the presenter's constructor; the error
 * handler, application, image loader and app manager are then written straight into its fields.
 * create() is just a static way to call the constructor.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.MemberCenterContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds MemberCenterPresenter: the constructor takes the model and the view, then the four injected fields are
 * set from their providers.
 */
public final class MemberCenterPresenter_Factory implements Factory<MemberCenterPresenter> {
  private final Provider<MemberCenterContract.Model> modelProvider;

  private final Provider<MemberCenterContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only stores the providers; none is called until get(), so building the factory creates no
   * dependency.
   */
  public MemberCenterPresenter_Factory(
      Provider<MemberCenterContract.Model> modelProvider,
      Provider<MemberCenterContract.View> rootViewProvider,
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

  /**
   * Each call makes a fresh presenter and asks each provider once; whether two presenters share
   * one handler or manager depends on what the provider hands back.
   */
  @Override
  public MemberCenterPresenter get() {
    MemberCenterPresenter instance = new MemberCenterPresenter(modelProvider.get(), rootViewProvider.get());
    // These fields are set only after the constructor returns, so while the constructor runs they
    // are still unset and it must not use them.
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Takes the same six providers as the constructor in the same order; swapping two of the same
   * type, such as the model and view providers, would not compile.
   */
  public static MemberCenterPresenter_Factory create(
      Provider<MemberCenterContract.Model> modelProvider,
      Provider<MemberCenterContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new MemberCenterPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
