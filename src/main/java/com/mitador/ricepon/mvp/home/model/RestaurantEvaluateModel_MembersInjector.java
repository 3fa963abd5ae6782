/*
 * Writes Gson and Application into a RestaurantEvaluateModel's package-visible fields, taking each
 * value from its Provider at injection time.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestaurantEvaluateModel_MembersInjector
    implements MembersInjector<RestaurantEvaluateModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RestaurantEvaluateModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RestaurantEvaluateModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new RestaurantEvaluateModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  /**
   * Used for an instance built elsewhere; it sets mGson and then mApplication, asking each
   * provider again on every call and storing whatever it returns.
   */
  @Override
  public void injectMembers(RestaurantEvaluateModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Static so RestaurantEvaluateModel_Factory can set the field right after construction without
   * creating an injector.
   */
  public static void injectMGson(RestaurantEvaluateModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      RestaurantEvaluateModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
