/*
 * Creates FoodKindPresenter instances for dependency injection. The constructor keeps six
 * providers, and each get() builds a presenter from the model and view providers before setting
 * its four injected fields through FoodKindPresenter_MembersInjector's static setters.
 * newFoodKindPresenter skips that second step. Any object a presenter gets comes from one of these
 * providers at the moment get() runs.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.home.contract.FoodKindContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a FoodKindPresenter from providers: constructor arguments first, then the four injected
 * fields.
 */
public final class FoodKindPresenter_Factory implements Factory<FoodKindPresenter> {
  /**
   * Read only inside get(); storing them has no side effects.
   */
  private final Provider<FoodKindContract.Model> modelProvider;

  private final Provider<FoodKindContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * No provider is checked for null here; a null one fails only when get() reaches it.
   */
  public FoodKindPresenter_Factory(Provider<FoodKindContract.Model> modelProvider,
      Provider<FoodKindContract.View> rootViewProvider,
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
  public FoodKindPresenter get() {
    // Model and view go through the constructor; the other four fields stay null until the setter
    // calls that follow.
    FoodKindPresenter instance =
        new FoodKindPresenter(modelProvider.get(), rootViewProvider.get());
    // The order here matches FoodKindPresenter_MembersInjector.injectMembers, so both ways of
    // injecting set the fields in the same sequence.
    FoodKindPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    FoodKindPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    FoodKindPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    FoodKindPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    // A new presenter every time; nothing is cached, even though the presenter class is marked
    // @ActivityScope.
    return instance;
  }

  /**
   * Only stores the providers; nothing is built until get().
   */
  public static FoodKindPresenter_Factory create(
      Provider<FoodKindContract.Model> modelProvider,
      Provider<FoodKindContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new FoodKindPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
        mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter with no member injection; its error handler, application, image loader and
   * app manager stay null.
   */
  public static FoodKindPresenter newFoodKindPresenter(FoodKindContract.Model model,
      FoodKindContract.View rootView) {
    // The caller must set the four injected fields itself before the presenter uses them.
    return new FoodKindPresenter(model, rootView);
  }
}
