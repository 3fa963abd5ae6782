/*
 * Dagger MembersInjector that fills AllOrderModel's package-visible Gson and Application fields.
 * The instance method pulls a fresh value from each provider per call. The static helpers assign a
 * given value directly, and AllOrderModel_Factory uses them after constructing the model.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AllOrderModel_MembersInjector implements MembersInjector<AllOrderModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public AllOrderModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<AllOrderModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new AllOrderModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(AllOrderModel instance) {
    // Gson is injected before Application. Each call calls get() on both providers, so scoping is
    // up to the providers themselves.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct field assignment works only because mGson is not private and this class shares the
   * model's package.
   */
  public static void injectMGson(AllOrderModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(AllOrderModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
