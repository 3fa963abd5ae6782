/*
 * Produces MyCollectionWebPresenter instances for dependency injection. get() builds the presenter
 * from the model and view providers. It then sets the four injected fields through the static
 * setters of MyCollectionWebPresenter_MembersInjector, in the same order that injector's
 * injectMembers uses. Each call to get() makes a new presenter and calls get() on all six
 * providers.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.MyCollectionWebContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MyCollectionWebPresenter_Factory implements Factory<MyCollectionWebPresenter> {
  private final Provider<MyCollectionWebContract.Model> modelProvider;

  private final Provider<MyCollectionWebContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public MyCollectionWebPresenter_Factory(
      Provider<MyCollectionWebContract.Model> modelProvider,
      Provider<MyCollectionWebContract.View> rootViewProvider,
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
  public MyCollectionWebPresenter get() {
    // Construction comes first, so the four injected fields are still null inside the constructor
    // and are set only by the lines below.
    MyCollectionWebPresenter instance = newMyCollectionWebPresenter(modelProvider.get(), rootViewProvider.get());
    MyCollectionWebPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    MyCollectionWebPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    MyCollectionWebPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    MyCollectionWebPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static MyCollectionWebPresenter_Factory create(
      Provider<MyCollectionWebContract.Model> modelProvider,
      Provider<MyCollectionWebContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new MyCollectionWebPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter from its constructor arguments only. The four injected fields stay null
   * until a members injector or its static setters fill them.
   */
  public static MyCollectionWebPresenter newMyCollectionWebPresenter(
      MyCollectionWebContract.Model model,
      MyCollectionWebContract.View rootView) {
    return new MyCollectionWebPresenter(model, rootView);
  }
}
