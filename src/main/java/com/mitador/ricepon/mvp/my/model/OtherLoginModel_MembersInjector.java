/*
 * Fills the Gson and Application fields of an OtherLoginModel that is already constructed.
 * injectMembers reads the stored providers, and the static setters accept explicit values. Those
 * setters are the ones the factory uses.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OtherLoginModel_MembersInjector implements MembersInjector<OtherLoginModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OtherLoginModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

    this.mGsonProvider = mGsonProvider;

    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OtherLoginModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new OtherLoginModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OtherLoginModel instance) {
    // Each call fetches fresh values from both providers, so running it twice overwrites the
    // fields with the current provider results.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OtherLoginModel instance, Gson mGson) {
    // Assigns the package-private field directly, so this class has to live in the same package as
    // the model.
    instance.mGson = mGson;
  }

  public static void injectMApplication(OtherLoginModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
