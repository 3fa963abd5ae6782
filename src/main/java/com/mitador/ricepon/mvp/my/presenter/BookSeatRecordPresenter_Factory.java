/*
 * Dagger factory that builds a BookSeatRecordPresenter. It takes the model and view from providers
 * for the constructor, then fills the four injected fields through the members injector's static
 * methods. Each get() call creates a new instance and reads every provider again.
 */
package com.mitador.ricepon.mvp.my.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.my.contract.BookSeatRecordContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BookSeatRecordPresenter_Factory implements Factory<BookSeatRecordPresenter> {
  /**
   * One provider per dependency: two for the constructor and four for field injection.
   */
  private final Provider<BookSeatRecordContract.Model> modelProvider;

  private final Provider<BookSeatRecordContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BookSeatRecordPresenter_Factory(
      Provider<BookSeatRecordContract.Model> modelProvider,
      Provider<BookSeatRecordContract.View> rootViewProvider,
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

  /**
   * The order is constructor first, then field injection, so the presenter's constructor cannot
   * use mErrorHandler, mApplication, mImageLoader or mAppManager.
   */
  @Override
  public BookSeatRecordPresenter get() {
    BookSeatRecordPresenter instance =
        new BookSeatRecordPresenter(modelProvider.get(), rootViewProvider.get());
    BookSeatRecordPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    BookSeatRecordPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    BookSeatRecordPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    BookSeatRecordPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * A static entry point that only wraps the providers; no dependency is resolved until get() is
   * called.
   */
  public static BookSeatRecordPresenter_Factory create(
      Provider<BookSeatRecordContract.Model> modelProvider,
      Provider<BookSeatRecordContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new BookSeatRecordPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static BookSeatRecordPresenter newBookSeatRecordPresenter(
      BookSeatRecordContract.Model model, BookSeatRecordContract.View rootView) {
    return new BookSeatRecordPresenter(model, rootView);
  }
}
