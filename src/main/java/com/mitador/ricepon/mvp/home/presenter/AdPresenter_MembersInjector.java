/*
 * Fills AdPresenter's setter-injected dependencies, the RxErrorHandler and the Application, on an
 * instance that is already built. injectMembers reads one value from each provider and hands it to
 * the matching static helper. The factory calls those same helpers directly after construction.
 */
package com.mitador.ricepon.mvp.home.presenter;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AdPresenter_MembersInjector implements MembersInjector<AdPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  public AdPresenter_MembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<AdPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider) {
    return new AdPresenter_MembersInjector(errorHandlerProvider, applicationProvider);
  }

  @Override
  public void injectMembers(AdPresenter instance) {
    // The error handler is set before the application, and each provider is asked once per call.
    injectSetMErrorHandler(instance, errorHandlerProvider.get());
    injectSetMApplication(instance, applicationProvider.get());
  }

  /**
   * Static, so code that already holds a value can inject it without creating a provider.
   */
  public static void injectSetMErrorHandler(
      AdPresenter instance, RxErrorHandler mErrorHandler) {
    instance.setMErrorHandler(mErrorHandler);
  }

  public static void injectSetMApplication(AdPresenter instance, Application mApplication) {
    instance.setMApplication(mApplication);
  }
}
