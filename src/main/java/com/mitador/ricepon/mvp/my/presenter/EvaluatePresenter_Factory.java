/*
 * Builds an EvaluatePresenter for Dagger. get() pulls the model and the view from their providers
 * and calls the constructor. It then sets the four injected fields through the static methods of
 * EvaluatePresenter_MembersInjector. The providers are stored at construction and used only inside
 * get(), so every get() call asks all six providers again and returns a new presenter.
 * newEvaluatePresenter offers the constructor alone, without field injection.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.EvaluateContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EvaluatePresenter_Factory implements Factory<EvaluatePresenter> {
  private final Provider<EvaluateContract.Model> modelProvider;
  private final Provider<EvaluateContract.View> rootViewProvider;
  private final Provider<RxErrorHandler> mErrorHandlerProvider;
  private final Provider<Application> mApplicationProvider;
  private final Provider<ImageLoader> mImageLoaderProvider;
  private final Provider<AppManager> mAppManagerProvider;

  public EvaluatePresenter_Factory(
      Provider<EvaluateContract.Model> modelProvider,
      Provider<EvaluateContract.View> rootViewProvider,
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
  public EvaluatePresenter get() {
    // The constructor runs before any field is set, so the injected fields are still null while it
    // executes.
    EvaluatePresenter instance =
        new EvaluatePresenter(modelProvider.get(), rootViewProvider.get());
    // Fields are set in the same order the members injector uses: error handler, application,
    // image loader, app manager.
    EvaluatePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    EvaluatePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    EvaluatePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    EvaluatePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static EvaluatePresenter_Factory create(
      Provider<EvaluateContract.Model> modelProvider,
      Provider<EvaluateContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new EvaluatePresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * The presenter made here has no injected fields: its error handler, application, image loader
   * and app manager stay null until something injects them.
   */
  public static EvaluatePresenter newEvaluatePresenter(
      EvaluateContract.Model model, EvaluateContract.View rootView) {
    return new EvaluatePresenter(model, rootView);
  }
}
