/*
 * Injects Gson and Application into an existing WelcomeModel by writing its fields directly.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WelcomeModel_MembersInjector implements MembersInjector<WelcomeModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WelcomeModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<WelcomeModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new WelcomeModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Asks each provider on every call and sets mGson before mApplication, overwriting any earlier
   * values.
   */
  @Override
  public void injectMembers(WelcomeModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Static so WelcomeModel_Factory can reuse it without creating an injector.
   */
  public static void injectMGson(WelcomeModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * Stores the given Application even if it is null; WelcomeModel itself clears it in onDestroy.
   */
  public static void injectMApplication(
      WelcomeModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
