/*
 * Injects Gson and Application into an existing TakeFoodInfoModel. The static setters reach the
 * package-private fields directly because this class is in the same package. injectMembers reads a
 * value from each provider and hands it to those setters. The factory calls the setters itself
 * right after construction.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeFoodInfoModel_MembersInjector implements MembersInjector<TakeFoodInfoModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TakeFoodInfoModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<TakeFoodInfoModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new TakeFoodInfoModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(TakeFoodInfoModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Plain assignment with no null check; a missing Gson appears only on the model's first request.
   */
  public static void injectMGson(TakeFoodInfoModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(TakeFoodInfoModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
