/*
 * Sets the Gson and Application fields on an already built FlatbedLoginModel: injectMembers reads
 * both providers and passes each value to a static setter. The factory reuses these setters, so
 * injection happens the same way whether it is triggered here or during construction.
 */
package com.mitador.ricepon.mvp.login.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlatbedLoginModel_MembersInjector implements MembersInjector<FlatbedLoginModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FlatbedLoginModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<FlatbedLoginModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new FlatbedLoginModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(FlatbedLoginModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly through package access, which is why this class must stay in the
   * model's package.
   */
  public static void injectMGson(FlatbedLoginModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(FlatbedLoginModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
