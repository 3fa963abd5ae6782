/*
 * Builds AdPresenter instances for Dagger. get pulls a model and a view from their providers and
 * passes them to the constructor, then sets the error handler and the application through the
 * static helpers of AdPresenter_MembersInjector. Each get call creates a new presenter and asks
 * every provider once, so any scoping is left to the providers or to whatever wraps this factory.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import com.mitador.ricepon.mvp.home.contract.AdContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdPresenter_Factory implements Factory<AdPresenter> {
  private final Provider<AdContract.Model> modelProvider;

  private final Provider<AdContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  public AdPresenter_Factory(
      Provider<AdContract.Model> modelProvider,
      Provider<AdContract.View> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AdPresenter get() {
    // Constructor arguments come first, because setter injection can only follow once the instance
    // exists.
    AdPresenter instance = newAdPresenter(modelProvider.get(), rootViewProvider.get());
    AdPresenter_MembersInjector.injectSetMErrorHandler(instance, errorHandlerProvider.get());
    AdPresenter_MembersInjector.injectSetMApplication(instance, applicationProvider.get());
    return instance;
  }

  public static AdPresenter_Factory create(
      Provider<AdContract.Model> modelProvider,
      Provider<AdContract.View> rootViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider) {
    return new AdPresenter_Factory(
        modelProvider, rootViewProvider, errorHandlerProvider, applicationProvider);
  }

  /**
   * Static, so a presenter can be built from ready values without going through providers.
   */
  public static AdPresenter newAdPresenter(AdContract.Model model, AdContract.View rootView) {
    return new AdPresenter(model, rootView);
  }
}
