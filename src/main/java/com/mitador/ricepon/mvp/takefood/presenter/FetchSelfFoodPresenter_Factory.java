/*
 * Wires a FetchSelfFoodPresenter for Dagger. get() builds it from the model and view, fills the
 * four framework fields declared in BaseDeliveryTimePresenter through that class's members
 * injector, then fills the same-named fields on the subclass itself. Because each field name
 * exists twice, both sets must be assigned or one copy stays null. newFetchSelfFoodPresenter
 * builds a presenter with neither set filled.
 */
package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.mitador.ricepon.mvp.takefood.contract.FetchSelfFoodContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a FetchSelfFoodPresenter from six providers. Nothing is cached, so each get() call returns a new
 * presenter and pulls a fresh value from every provider.
 */
public final class FetchSelfFoodPresenter_Factory implements Factory<FetchSelfFoodPresenter> {
  /**
   * Only stored here; each provider is called inside get(), never by the constructor.
   */
  private final Provider<FetchSelfFoodContract.Model> modelProvider;

  private final Provider<FetchSelfFoodContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public FetchSelfFoodPresenter_Factory(Provider<FetchSelfFoodContract.Model> modelProvider,
      Provider<FetchSelfFoodContract.View> rootViewProvider,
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
  public FetchSelfFoodPresenter get() {
    // Constructor arguments come first; the injected fields are assigned after the constructor
    // returns, so the constructor body cannot rely on them.
    FetchSelfFoodPresenter instance = new FetchSelfFoodPresenter(modelProvider.get(), rootViewProvider.get());
    // The base presenter's own injected fields (hidden by the ones above) are filled as well.
    BaseDeliveryTimePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    // Each injector call takes the presenter as its target, so FetchSelfFoodPresenter must stay a
    // BaseDeliveryTimePresenter subtype for these lines to compile.
    BaseDeliveryTimePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    BaseDeliveryTimePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    BaseDeliveryTimePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    // Each provider is called a second time here, so unless it returns a shared instance, the
    // subclass field and the base field hold two different objects, and code in either class sees
    // only its own copy.
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Equivalent to the public constructor; no provider is called until get().
   */
  public static FetchSelfFoodPresenter_Factory create(
      Provider<FetchSelfFoodContract.Model> modelProvider,
      Provider<FetchSelfFoodContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new FetchSelfFoodPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Bypasses both injection passes, so the four base fields this factory injects and the four
   * subclass fields all stay null on the returned presenter.
   */
  public static FetchSelfFoodPresenter newFetchSelfFoodPresenter(FetchSelfFoodContract.Model model, FetchSelfFoodContract.View rootView) {
    return new FetchSelfFoodPresenter(model, rootView);
  }
}
