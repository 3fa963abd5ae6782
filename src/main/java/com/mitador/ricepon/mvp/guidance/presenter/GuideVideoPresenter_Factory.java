/*
 * Builds GuideVideoPresenter instances for Dagger. get pulls a model and a view from their
 * providers and calls the constructor. It then sets the four field-injected members through the
 * members-injector's static methods before returning. Each get call builds a new presenter and
 * asks every provider again. create and the constructor only store the six providers.
 * newGuideVideoPresenter constructs without field injection, so those four fields stay null until
 * they are injected separately.
 */
package com.mitador.ricepon.mvp.guidance.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.guidance.contract.GuideVideoContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GuideVideoPresenter_Factory implements Factory<GuideVideoPresenter> {
  private final Provider<GuideVideoContract.Model> modelProvider;

  private final Provider<GuideVideoContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public GuideVideoPresenter_Factory(Provider<GuideVideoContract.Model> modelProvider,
      Provider<GuideVideoContract.View> rootViewProvider,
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
  public GuideVideoPresenter get() {
    GuideVideoPresenter instance =
        new GuideVideoPresenter(modelProvider.get(), rootViewProvider.get());
    // Field injection must follow construction, since the fields exist only on the built instance.
    // The four assignments do not depend on one another's order.
    GuideVideoPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    GuideVideoPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    GuideVideoPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    GuideVideoPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  public static GuideVideoPresenter_Factory create(
      Provider<GuideVideoContract.Model> modelProvider,
      Provider<GuideVideoContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new GuideVideoPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
        mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  public static GuideVideoPresenter newGuideVideoPresenter(GuideVideoContract.Model model,
      GuideVideoContract.View rootView) {
    // Skips field injection: the error handler, application, image loader and app manager stay
    // null until injectMembers or the static inject methods are called.
    return new GuideVideoPresenter(model, rootView);
  }
}
