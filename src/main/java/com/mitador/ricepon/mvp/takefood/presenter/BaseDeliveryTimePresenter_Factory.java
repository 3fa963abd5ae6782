/*
 * Dagger Factory for BaseDeliveryTimePresenter. It holds a Provider for each constructor argument
 * and each injected field. get() calls the constructor with the model and view, then sets the four
 * @Inject fields through the static helpers of BaseDeliveryTimePresenter_MembersInjector. create
 * wraps six providers in a new factory, while newBaseDeliveryTimePresenter calls the constructor
 * alone.
 */
package com.mitador.ricepon.mvp.takefood.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.takefood.contract.BaseDeliveryTimeContract;
import com.mitador.ricepon.mvp.takefood.contract.FetchSelfFoodContract;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class BaseDeliveryTimePresenter_Factory<M extends BaseDeliveryTimeContract.Model, V extends BaseDeliveryTimeContract.View>
    implements Factory<BaseDeliveryTimePresenter<M, V>> {
  /**
   * Providers for the two constructor arguments, typed by FetchSelfFoodContract to match the
   * presenter constructor.
   */
  private final Provider<FetchSelfFoodContract.Model> modelProvider;

  private final Provider<FetchSelfFoodContract.View> rootViewProvider;

  /**
   * Providers for the field-injected members, held in the same order get() injects them.
   */
  private final Provider<RxErrorHandler> mErrorHandlerProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<ImageLoader> mImageLoaderProvider;

  private final Provider<AppManager> mAppManagerProvider;

  public BaseDeliveryTimePresenter_Factory(
      Provider<FetchSelfFoodContract.Model> modelProvider,
      Provider<FetchSelfFoodContract.View> rootViewProvider,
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
  public BaseDeliveryTimePresenter<M, V> get() {
    // Construction must come first and field injection second, which is why the constructor can
    // read none of the four fields. Each get() asks every provider again and returns a new
    // presenter.
    BaseDeliveryTimePresenter<M, V> instance =
        new BaseDeliveryTimePresenter<M, V>(modelProvider.get(), rootViewProvider.get());
    BaseDeliveryTimePresenter_MembersInjector.injectMErrorHandler(instance, mErrorHandlerProvider.get());
    BaseDeliveryTimePresenter_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    BaseDeliveryTimePresenter_MembersInjector.injectMImageLoader(instance, mImageLoaderProvider.get());
    BaseDeliveryTimePresenter_MembersInjector.injectMAppManager(instance, mAppManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none is asked for a value until get() runs.
   */
  public static <M extends BaseDeliveryTimeContract.Model, V extends BaseDeliveryTimeContract.View>
      BaseDeliveryTimePresenter_Factory<M, V> create(
          Provider<FetchSelfFoodContract.Model> modelProvider,
          Provider<FetchSelfFoodContract.View> rootViewProvider,
          Provider<RxErrorHandler> mErrorHandlerProvider,
          Provider<Application> mApplicationProvider,
          Provider<ImageLoader> mImageLoaderProvider,
          Provider<AppManager> mAppManagerProvider) {
    return new BaseDeliveryTimePresenter_Factory<M, V>(
        modelProvider,
        rootViewProvider,
        mErrorHandlerProvider,
        mApplicationProvider,
        mImageLoaderProvider,
        mAppManagerProvider);
  }

  public static <M extends BaseDeliveryTimeContract.Model, V extends BaseDeliveryTimeContract.View> BaseDeliveryTimePresenter<M, V> newBaseDeliveryTimePresenter(
      FetchSelfFoodContract.Model model, FetchSelfFoodContract.View rootView) {
    return new BaseDeliveryTimePresenter<M, V>(model, rootView);
  }
}
