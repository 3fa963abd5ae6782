/*
 * Writes the Gson and Application fields into a TakeAwayFoodModel that is already built. The
 * static setters reach the package-private fields because this class shares their package.
 * injectMembers reads both providers and delegates to those setters, the same path the factory
 * takes after construction.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeAwayFoodModel_MembersInjector implements MembersInjector<TakeAwayFoodModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TakeAwayFoodModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<TakeAwayFoodModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new TakeAwayFoodModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(TakeAwayFoodModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns as given, null included; a null Gson shows up only when a request calls toJson.
   */
  public static void injectMGson(TakeAwayFoodModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(TakeAwayFoodModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
