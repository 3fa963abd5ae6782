/*
 * Builds MemberCardListFragmentPresenter instances for the fragment's injection graph. get asks
 * the model and view providers for the constructor arguments, then fetches the four remaining
 * values and writes them through MemberCardListFragmentPresenter_MembersInjector's static setters
 * before returning. Every get call asks every provider again, so whether two presenters share a
 * model or a handler depends on how the providers are scoped. newMemberCardListFragmentPresenter
 * uses none of the providers.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.home.contract.MemberCardListFragmentContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds a MemberCardListFragmentPresenter from providers: constructor arguments first, then the four injected
 * fields.
 */
public final class MemberCardListFragmentPresenter_Factory implements Factory<MemberCardListFragmentPresenter> {
  /**
   * Supplies the first constructor argument and is read once per get.
   */
  private final Provider<MemberCardListFragmentContract.Model> modelProvider;

  private final Provider<MemberCardListFragmentContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public MemberCardListFragmentPresenter_Factory(Provider<MemberCardListFragmentContract.Model> modelProvider,
      Provider<MemberCardListFragmentContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // Stores references only; no provider is called until get, so the providers may be wired
    // before their values exist.
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public MemberCardListFragmentPresenter get() {
    // The constructor runs first because the setters need an instance; a caller of get only
    // receives the presenter after all four fields are set.
    MemberCardListFragmentPresenter instance =
        new MemberCardListFragmentPresenter(modelProvider.get(), rootViewProvider.get());
    // Uses the members injector's setters, so the field writes live in one place; the order is
    // error handler, application, image loader, app manager.
    MemberCardListFragmentPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    MemberCardListFragmentPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    MemberCardListFragmentPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    MemberCardListFragmentPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is built until get().
   */
  public static MemberCardListFragmentPresenter_Factory create(
      Provider<MemberCardListFragmentContract.Model> modelProvider,
      Provider<MemberCardListFragmentContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider, Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider, Provider<AppManager> mAppManagerProvider) {
    // A new factory on every call; no presenter is cached.
    return new MemberCardListFragmentPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider,
        mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Builds a presenter with no member injection; its error handler, application, image loader and
   * app manager stay null.
   */
  public static MemberCardListFragmentPresenter newMemberCardListFragmentPresenter(MemberCardListFragmentContract.Model model,
      MemberCardListFragmentContract.View rootView) {
    return new MemberCardListFragmentPresenter(model, rootView);
  }
}
