/*
 * Dagger MembersInjector that fills the four @Inject fields of an existing
 * BaseDeliveryTimePresenter from Providers. injectMembers takes one value from each provider and
 * writes it through a static helper. BaseDeliveryTimePresenter_Factory.get calls the same helpers
 * right after construction, so both paths set the fields the same way.
 */
package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.takefood.contract.BaseDeliveryTimeContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BaseDeliveryTimePresenter_MembersInjector<M extends BaseDeliveryTimeContract.Model, V extends BaseDeliveryTimeContract.View>
    implements MembersInjector<BaseDeliveryTimePresenter<M, V>> {
  /**
   * One provider per injected presenter field; each is read afresh on every injectMembers call.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BaseDeliveryTimePresenter_MembersInjector(
      Provider<RxErrorHandler> mErrorHandlerProvider,
      Provider<Application> mApplicationProvider,
      Provider<ImageLoader> mImageLoaderProvider,
      Provider<AppManager> mAppManagerProvider) {
    this.mErrorHandlerProvider = mErrorHandlerProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAppManagerProvider = mAppManagerProvider;
  }

  @Override
  public void injectMembers(BaseDeliveryTimePresenter<M, V> instance) {
    injectMErrorHandler(instance, mErrorHandlerProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
    injectMImageLoader(instance, mImageLoaderProvider.get());
    injectMAppManager(instance, mAppManagerProvider.get());
  }

  /**
   * Wraps the four providers in a new injector; none is asked for a value until injectMembers
   * runs.
   */
  public static <M extends BaseDeliveryTimeContract.Model, V extends BaseDeliveryTimeContract.View> MembersInjector<BaseDeliveryTimePresenter<M, V>>
      create(
          Provider<RxErrorHandler> mErrorHandlerProvider,
          Provider<Application> mApplicationProvider,
          Provider<ImageLoader> mImageLoaderProvider,
          Provider<AppManager> mAppManagerProvider) {
    return new BaseDeliveryTimePresenter_MembersInjector<M, V>(
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  /**
   * Each helper writes the field directly. This compiles only because the presenter fields are
   * package-private and this class sits in the same package, so making them private would break
   * these assignments.
   */
  public static <M extends BaseDeliveryTimeContract.Model, V extends BaseDeliveryTimeContract.View> void injectMErrorHandler(
      BaseDeliveryTimePresenter<M, V> instance, RxErrorHandler mErrorHandler) {
    instance.mErrorHandler = mErrorHandler;
  }

  public static <M extends BaseDeliveryTimeContract.Model, V extends BaseDeliveryTimeContract.View> void injectMApplication(
      BaseDeliveryTimePresenter<M, V> instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  public static <M extends BaseDeliveryTimeContract.Model, V extends BaseDeliveryTimeContract.View> void injectMImageLoader(
      BaseDeliveryTimePresenter<M, V> instance, ImageLoader mImageLoader) {
    instance.mImageLoader = mImageLoader;
  }

  public static <M extends BaseDeliveryTimeContract.Model, V extends BaseDeliveryTimeContract.View> void injectMAppManager(
      BaseDeliveryTimePresenter<M, V> instance, AppManager mAppManager) {
    instance.mAppManager = mAppManager;
  }
}
