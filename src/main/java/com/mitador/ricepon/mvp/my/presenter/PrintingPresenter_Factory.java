/*
 * Supplies PrintingPresenter instances to Dagger by pulling a model, a view and four shared app
 * objects from providers held since construction. Each get call builds a fresh presenter through
 * its constructor and then writes the remaining dependencies straight into its fields. No state is
 * shared between results beyond what the providers themselves hand out.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.PrintingContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds PrintingPresenter: the constructor takes the model and the view, then the four injected fields are
 * set from their providers.
 */
public final class PrintingPresenter_Factory implements Factory<PrintingPresenter> {
  /**
   * The model and view providers feed the presenter constructor; the other four providers fill its
   * injected fields after construction.
   */
  private final Provider<PrintingContract.Model> modelProvider;

  private final Provider<PrintingContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public PrintingPresenter_Factory(
      Provider<PrintingContract.Model> modelProvider,
      Provider<PrintingContract.View> rootViewProvider,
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
  public PrintingPresenter get() {
    // The constructor arguments come first because the field writes below need the instance to
    // exist. Those writes reach the fields directly rather than through setters, so they must be
    // visible from this package.
    PrintingPresenter instance = new PrintingPresenter(modelProvider.get(), rootViewProvider.get());
    instance.mErrorHandler = mErrorHandlerProvider.get();
    instance.mApplication = mApplicationProvider.get();
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAppManager = mAppManagerProvider.get();
    return instance;
  }

  /**
   * Static entry point that only forwards to the constructor, so component code can build the
   * factory without calling new.
   */
  public static PrintingPresenter_Factory create(
      Provider<PrintingContract.Model> modelProvider,
      Provider<PrintingContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new PrintingPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }
}
