/*
 * Creates FoodFineItemPresenter instances for dependency injection. The six providers are stored
 * once at construction; each get() then pulls the model and view for the constructor and sets the
 * error handler, application, image loader and app manager through the static setters of
 * FoodFineItemPresenter_MembersInjector, in that order. Every call asks the providers again, so
 * whether the presenters share those objects depends on the providers, not on this class.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.home.contract.FoodFineItemContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a FoodFineItemPresenter from providers: constructor arguments first, then the four injected
 * fields.
 */
public final class FoodFineItemPresenter_Factory implements Factory<FoodFineItemPresenter> {
  /**
   * Kept for the factory's whole life; none of these providers is called before get().
   */
  private final Provider<FoodFineItemContract.Model> modelProvider;

  private final Provider<FoodFineItemContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * No provider is checked for null here; a null one fails only when get() calls it.
   */
  public FoodFineItemPresenter_Factory(Provider<FoodFineItemContract.Model> modelProvider,
      Provider<FoodFineItemContract.View> rootViewProvider,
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
  public FoodFineItemPresenter get() {
    // The constructor runs before any field is injected, so code in the presenter's constructor
    // sees its four injected fields still null.
    FoodFineItemPresenter instance =
        new FoodFineItemPresenter(modelProvider.get(), rootViewProvider.get());
    FoodFineItemPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    FoodFineItemPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    FoodFineItemPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    FoodFineItemPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    // A new presenter on every call; the factory caches nothing.
    return instance;
  }

  /**
   * Only stores the providers; nothing is built until get().
   */
  public static FoodFineItemPresenter_Factory create(
      Provider<FoodFineItemContract.Model> modelProvider,
      Provider<FoodFineItemContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new FoodFineItemPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
        mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter with no member injection; its error handler, application, image loader and
   * app manager stay null.
   */
  public static FoodFineItemPresenter newFoodFineItemPresenter(FoodFineItemContract.Model model,
      FoodFineItemContract.View rootView) {
    return new FoodFineItemPresenter(model, rootView);
  }
}
