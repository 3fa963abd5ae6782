/*
 * Sets a RestaurantModel's Gson and Application fields from their providers, for instances created
 * outside the factory.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantModel_MembersInjector implements MembersInjector<RestaurantModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RestaurantModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RestaurantModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new RestaurantModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * mGson is set before mApplication; each call asks the providers afresh, so injecting twice
   * replaces the earlier values.
   */
  @Override
  public void injectMembers(RestaurantModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, which works because the injector shares RestaurantModel's package.
   */
  public static void injectMGson(RestaurantModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  /**
   * No null check: a null Application from the provider is stored as it is.
   */
  public static void injectMApplication(
      RestaurantModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
