/*
 * Fills the Gson and Application fields of an existing RouletteModel. injectMembers pulls one
 * value from each provider and hands it to the matching static setter. RouletteModel_Factory also
 * calls those setters directly after construction.
 */
package com.mitador.ricepon.mvp.game.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouletteModel_MembersInjector implements MembersInjector<RouletteModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RouletteModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<RouletteModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new RouletteModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(RouletteModel instance) {
    // Neither setter reads the other's field, so swapping these two calls gives the same result.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, which relies on mGson in RouletteModel being non-private in the
   * same package.
   */
  public static void injectMGson(RouletteModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(RouletteModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
