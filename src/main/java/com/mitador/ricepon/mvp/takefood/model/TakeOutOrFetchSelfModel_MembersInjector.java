/*
 * Sets the injected fields of a TakeOutOrFetchSelfModel that is already built. The static setters
 * assign the package-private fields directly, which needs this class to share their package.
 * injectMembers reads both providers and applies their values through those setters, and the
 * factory calls the same setters after construction.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeOutOrFetchSelfModel_MembersInjector
    implements MembersInjector<TakeOutOrFetchSelfModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TakeOutOrFetchSelfModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<TakeOutOrFetchSelfModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new TakeOutOrFetchSelfModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(TakeOutOrFetchSelfModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Accepts null without complaint; the failure then appears at the model's first queryInfo.
   */
  public static void injectMGson(TakeOutOrFetchSelfModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(TakeOutOrFetchSelfModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
