/*
 * Sets FoodKindModel's mGson and mApplication. injectMembers pulls one value from each provider
 * and passes it to a static setter, and the factory also calls those setters directly after
 * constructing the model.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodKindModel_MembersInjector implements MembersInjector<FoodKindModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FoodKindModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FoodKindModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FoodKindModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(FoodKindModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field as given, with no null check.
   */
  public static void injectMGson(FoodKindModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      FoodKindModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
