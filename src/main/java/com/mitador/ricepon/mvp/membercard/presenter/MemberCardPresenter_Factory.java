/*
 * Builds MemberCardPresenter objects for Dagger by calling the two-argument constructor with the
 * model and view, then filling four framework fields through the static setters of
 * MemberCardPresenter_MembersInjector. The six providers are stored at construction, and every
 * get() call asks each provider again, so whether the presenter or its dependencies are shared
 * depends on how those providers are scoped. create is the static entry point that wraps the
 * providers. newMemberCardPresenter builds a presenter from ready values and does no field
 * injection.
 */
package com.mitador.ricepon.mvp.membercard.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.membercard.contract.MemberCardContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MemberCardPresenter_Factory implements Factory<MemberCardPresenter> {
  /**
   * The first two providers feed constructor arguments, and the other four feed fields that are
   * set after construction.
   */
  private final Provider<MemberCardContract.Model> modelProvider;

  private final Provider<MemberCardContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public MemberCardPresenter_Factory(Provider<MemberCardContract.Model> modelProvider,
      Provider<MemberCardContract.View> rootViewProvider,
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
  public MemberCardPresenter get() {
    // The constructor runs before any setter below, so code inside MemberCardPresenter's
    // constructor cannot rely on the error handler, application, image loader or app manager
    // fields yet.
    MemberCardPresenter instance = new MemberCardPresenter(modelProvider.get(), rootViewProvider.get());
    // These four setters only assign fields, so their order has no effect on the result, but all
    // of them must run before the instance is returned to be fully usable.
    MemberCardPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    MemberCardPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    MemberCardPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    MemberCardPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Adds nothing beyond the constructor and hands the providers through unchanged in the same
   * order.
   */
  public static MemberCardPresenter_Factory create(
      Provider<MemberCardContract.Model> modelProvider,
      Provider<MemberCardContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new MemberCardPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Only the model and view are passed in, so a caller who needs the four framework fields must
   * still apply MemberCardPresenter_MembersInjector to the result.
   */
  public static MemberCardPresenter newMemberCardPresenter(MemberCardContract.Model model,
      MemberCardContract.View rootView) {
    return new MemberCardPresenter(model, rootView);
  }
}
