/*
 * Fills FoodFineItemModel's mGson and mApplication fields. injectMembers takes one value from each
 * provider and routes it through the static setters, and FoodFineItemModel_Factory.get also calls
 * those setters after construction.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FoodFineItemModel_MembersInjector implements MembersInjector<FoodFineItemModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FoodFineItemModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FoodFineItemModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FoodFineItemModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(FoodFineItemModel instance) {
    // Both providers are queried on every call, so each injection reads a fresh value from each
    // provider.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A plain assignment with no check, so a null from the caller is stored as is.
   */
  public static void injectMGson(FoodFineItemModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      FoodFineItemModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
