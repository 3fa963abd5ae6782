/*
 * Creates ScanCodeOrderPresenter instances for Dagger as its Factory. get pulls a model and a view
 * from their providers and runs the constructor. It then passes one value from each of the four
 * field providers to the static setters of ScanCodeOrderPresenter_MembersInjector, so construction
 * and field setting happen in one call. The factory keeps no instance: each get call builds a new
 * presenter and asks every provider again, so whether dependencies are shared depends on those
 * providers. newScanCodeOrderPresenter bypasses the providers and the setters.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.home.contract.ScanCodeOrderContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a ScanCodeOrderPresenter from providers: constructor arguments first, then the four injected
 * fields.
 */
public final class ScanCodeOrderPresenter_Factory implements Factory<ScanCodeOrderPresenter> {
  private final Provider<ScanCodeOrderContract.Model> modelProvider;

  private final Provider<ScanCodeOrderContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only stores the six providers and calls none of them. The order is model, view, then the four
   * field providers, the same as in create.
   */
  public ScanCodeOrderPresenter_Factory(Provider<ScanCodeOrderContract.Model> modelProvider,
      Provider<ScanCodeOrderContract.View> rootViewProvider,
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
  public ScanCodeOrderPresenter get() {
    // The constructor runs before any field is set, so the presenter cannot use mErrorHandler,
    // mApplication, mImageLoader or mAppManager inside its constructor; they are still null there.
    ScanCodeOrderPresenter instance =
        new ScanCodeOrderPresenter(modelProvider.get(), rootViewProvider.get());
    // Setters run in this order: error handler, application, image loader, app manager, the same
    // as injectMembers. If a provider throws, the exception leaves get and the half-filled
    // instance is never returned.
    ScanCodeOrderPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    ScanCodeOrderPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    ScanCodeOrderPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    ScanCodeOrderPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is built until get().
   */
  public static ScanCodeOrderPresenter_Factory create(
      Provider<ScanCodeOrderContract.Model> modelProvider,
      Provider<ScanCodeOrderContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    return new ScanCodeOrderPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
        mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter with no member injection; its error handler, application, image loader and
   * app manager stay null.
   */
  public static ScanCodeOrderPresenter newScanCodeOrderPresenter(ScanCodeOrderContract.Model model,
      ScanCodeOrderContract.View rootView) {
    return new ScanCodeOrderPresenter(model, rootView);
  }
}
