/*
 * Injects Gson and Application into an existing AdModel through its setMGson and setMApplication
 * setters, calling each provider once per injectMembers call. The static helpers are also called
 * directly by AdModel_Factory after it constructs the model.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdModel_MembersInjector implements MembersInjector<AdModel> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Application> applicationProvider;

  public AdModel_MembersInjector(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    this.gsonProvider = gsonProvider;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<AdModel> create(
      Provider<Gson> gsonProvider, Provider<Application> applicationProvider) {
    return new AdModel_MembersInjector(gsonProvider, applicationProvider);
  }

  @Override
  public void injectMembers(AdModel instance) {
    // Gson is set before Application as two separate setter calls, so a failure in the first
    // leaves the second unset.
    injectSetMGson(instance, gsonProvider.get());
    injectSetMApplication(instance, applicationProvider.get());
  }

  public static void injectSetMGson(AdModel instance, Gson mGson) {
    instance.setMGson(mGson);
  }

  public static void injectSetMApplication(AdModel instance, Application mApplication) {
    instance.setMApplication(mApplication);
  }
}
