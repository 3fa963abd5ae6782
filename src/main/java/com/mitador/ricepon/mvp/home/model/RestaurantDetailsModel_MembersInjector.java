/*
 * Puts a Gson and an Application into a RestaurantDetailsModel by writing its two fields directly,
 * taking each value from its Provider at injection time.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantDetailsModel_MembersInjector
    implements MembersInjector<RestaurantDetailsModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RestaurantDetailsModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RestaurantDetailsModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new RestaurantDetailsModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Sets mGson first and then mApplication, asking each provider for a value on every call;
   * whatever the provider returns is stored without any null check.
   */
  @Override
  public void injectMembers(RestaurantDetailsModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Static so a factory can set one field right after construction without holding an injector
   * instance.
   */
  public static void injectMGson(RestaurantDetailsModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      RestaurantDetailsModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
