/*
 * Builds TakeawayAddressPresenter instances from six providers. The model and view go to the
 * constructor. The error handler, application, image loader and app manager are then assigned to
 * the presenter's fields through the static setters of TakeawayAddressPresenter_MembersInjector.
 * The factory only stores providers and does no work until get() is called.
 */
package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.takefood.contract.TakeawayAddressContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class TakeawayAddressPresenter_Factory implements Factory<TakeawayAddressPresenter> {
  private final Provider<TakeawayAddressContract.Model> modelProvider;

  private final Provider<TakeawayAddressContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public TakeawayAddressPresenter_Factory(Provider<TakeawayAddressContract.Model> modelProvider,
      Provider<TakeawayAddressContract.View> rootViewProvider,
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
  public TakeawayAddressPresenter get() {
    // Each call creates a new presenter and asks every provider again, so whether dependencies are
    // shared depends on how those providers are scoped.
    TakeawayAddressPresenter instance = new TakeawayAddressPresenter(modelProvider.get(), rootViewProvider.get());
    // Fields are assigned after construction, so the presenter's constructor cannot rely on these
    // four fields; they are set in this fixed order before the instance is returned.
    TakeawayAddressPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    TakeawayAddressPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    TakeawayAddressPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    TakeawayAddressPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static TakeawayAddressPresenter_Factory create(
      Provider<TakeawayAddressContract.Model> modelProvider,
      Provider<TakeawayAddressContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new TakeawayAddressPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter from only the model and view; the four injected fields stay unset unless a
   * caller assigns them afterwards.
   */
  public static TakeawayAddressPresenter newTakeawayAddressPresenter(
      TakeawayAddressContract.Model model, TakeawayAddressContract.View rootView) {
    return new TakeawayAddressPresenter(model, rootView);
  }
}
