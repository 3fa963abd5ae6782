/*
 * Builds CompletePersonalDataPresenter instances for Dagger from six Providers. get passes the
 * model and view to the constructor, then fills the four remaining dependencies through the static
 * setters of CompletePersonalDataPresenter_MembersInjector. create only bundles the providers into
 * a new factory, and newCompletePersonalDataPresenter constructs a presenter without filling those
 * fields.
 */
package com.mitador.ricepon.mvp.login.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.login.contract.CompletePersonalDataContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CompletePersonalDataPresenter_Factory
        implements Factory<CompletePersonalDataPresenter> {
  private final Provider<CompletePersonalDataContract.Model> modelProvider;

  private final Provider<CompletePersonalDataContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  /**
   * Only stores the providers; none of them is asked for a value until get runs, so each get call
   * resolves all six again.
   */
  public CompletePersonalDataPresenter_Factory(
      Provider<CompletePersonalDataContract.Model> modelProvider,
      Provider<CompletePersonalDataContract.View> rootViewProvider,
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
   * Constructor arguments come first, because field injection needs an existing instance. The
   * fields are then set in the order error handler, application, image loader, app manager. Each
   * call makes a new presenter, since this factory keeps no cached instance.
   */
  @Override
  public CompletePersonalDataPresenter get() {
    CompletePersonalDataPresenter instance =
        new CompletePersonalDataPresenter(modelProvider.get(), rootViewProvider.get());
    CompletePersonalDataPresenter_MembersInjector.injectMErrorHandler(
        instance, mErrorHandlerProvider.get());
    CompletePersonalDataPresenter_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    CompletePersonalDataPresenter_MembersInjector.injectMImageLoader(
        instance, mImageLoaderProvider.get());
    CompletePersonalDataPresenter_MembersInjector.injectMAppManager(
        instance, mAppManagerProvider.get());
    return instance;
  }

  public static CompletePersonalDataPresenter_Factory create(
      Provider<CompletePersonalDataContract.Model> modelProvider,
      Provider<CompletePersonalDataContract.View> rootViewProvider,
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    return new CompletePersonalDataPresenter_Factory(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * The returned presenter still has mErrorHandler, mApplication, mImageLoader and mAppManager set
   * to null. register relies on mErrorHandler, so a caller must inject these fields before use,
   * for example with CompletePersonalDataPresenter_MembersInjector.injectMembers.
   */
  public static CompletePersonalDataPresenter newCompletePersonalDataPresenter(
      CompletePersonalDataContract.Model model, CompletePersonalDataContract.View rootView) {
    return new CompletePersonalDataPresenter(model, rootView);
  }
}
