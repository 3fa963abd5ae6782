/*
 * Fills the package-private @Inject fields mGson and mApplication of an existing
 * TakewayRestaurantListModel. injectMembers takes one value from each provider and passes it to
 * the static setters, which the factory also calls directly. Keeping the model's fields
 * package-private is what lets this class write them.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakewayRestaurantListModel_MembersInjector implements MembersInjector<TakewayRestaurantListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TakewayRestaurantListModel_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<TakewayRestaurantListModel> create(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TakewayRestaurantListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(TakewayRestaurantListModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Overwrites any earlier value without checking it, so passing null here makes the model's
   * request methods fail.
   */
  public static void injectMGson(TakewayRestaurantListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(TakewayRestaurantListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
