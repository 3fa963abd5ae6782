/*
 * Creates BookSeatPresenter objects for the dependency graph. get() calls each provider, passes
 * the model and view to the constructor, and then assigns the four remaining fields through the
 * static setters of BookSeatPresenter_MembersInjector. Every get() call builds a new presenter and
 * asks each provider again.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.home.contract.BookSeatContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BookSeatPresenter_Factory implements Factory<BookSeatPresenter> {
  private final Provider<BookSeatContract.Model> modelProvider;

  private final Provider<BookSeatContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only stores the providers; no provider is called until get().
   */
  public BookSeatPresenter_Factory(
      Provider<BookSeatContract.Model> modelProvider,
      Provider<BookSeatContract.View> rootViewProvider,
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
  public BookSeatPresenter get() {
    // The object must exist before its fields can be assigned, so construction comes first and the
    // field setters follow.
    BookSeatPresenter instance =
        new BookSeatPresenter(modelProvider.get(), rootViewProvider.get());
    BookSeatPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    BookSeatPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    BookSeatPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    BookSeatPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Static entry point that is equivalent to the constructor.
   */
  public static BookSeatPresenter_Factory create(
      Provider<BookSeatContract.Model> modelProvider,
      Provider<BookSeatContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new BookSeatPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Builds a presenter from only the model and view. Its injected fields stay null until something
   * assigns them, and the request subscribers depend on mErrorHandler.
   */
  public static BookSeatPresenter newBookSeatPresenter(
      BookSeatContract.Model model, BookSeatContract.View rootView) {
    return new BookSeatPresenter(model, rootView);
  }
}
