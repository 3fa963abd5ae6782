/*
 * Builds a JoinMemberCardWebPresenter on request. It holds one Provider per dependency, calls the
 * constructor with the model and view, and then fills the four field dependencies through the
 * members injector's static methods. Each get() reads every provider again, so whether instances
 * are shared depends on how those providers are scoped.
 */
package com.mitador.ricepon.mvp.membercard.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.membercard.contract.JoinMemberCardWebContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class JoinMemberCardWebPresenter_Factory implements Factory<JoinMemberCardWebPresenter> {
  private final Provider<JoinMemberCardWebContract.Model> modelProvider;

  private final Provider<JoinMemberCardWebContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public JoinMemberCardWebPresenter_Factory(
      Provider<JoinMemberCardWebContract.Model> modelProvider,
      Provider<JoinMemberCardWebContract.View> rootViewProvider,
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
  public JoinMemberCardWebPresenter get() {
    // The field injections that follow must finish before the presenter is used, because its
    // request methods read mErrorHandler and mApplication.
    JoinMemberCardWebPresenter instance = new JoinMemberCardWebPresenter(modelProvider.get(), rootViewProvider.get());
    JoinMemberCardWebPresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    JoinMemberCardWebPresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    JoinMemberCardWebPresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    JoinMemberCardWebPresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only wraps the six providers; nothing is fetched from them until get() is called.
   */
  public static JoinMemberCardWebPresenter_Factory create(
      Provider<JoinMemberCardWebContract.Model> modelProvider,
      Provider<JoinMemberCardWebContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new JoinMemberCardWebPresenter_Factory(modelProvider, rootViewProvider, mErrorHandlerProvider, mApplicationProvider, mImageLoaderProvider, mAppManagerProvider);
  }

  /**
   * Builds the presenter through its constructor alone, so the four injected fields stay null
   * until something injects them.
   */
  public static JoinMemberCardWebPresenter newJoinMemberCardWebPresenter(
      JoinMemberCardWebContract.Model model, JoinMemberCardWebContract.View rootView) {
    return new JoinMemberCardWebPresenter(model, rootView);
  }
}
