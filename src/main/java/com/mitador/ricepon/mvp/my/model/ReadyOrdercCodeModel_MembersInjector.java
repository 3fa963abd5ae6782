/*
 * Fills the Gson and Application fields of a ReadyOrdercCodeModel after it is built, either via
 * injectMembers with the providers kept here or via the static setters that
 * ReadyOrdercCodeModel_Factory calls directly.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReadyOrdercCodeModel_MembersInjector
    implements MembersInjector<ReadyOrdercCodeModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ReadyOrdercCodeModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ReadyOrdercCodeModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ReadyOrdercCodeModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ReadyOrdercCodeModel instance) {
    // Both providers are queried on each call; Gson is set first, then Application.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-visible field directly, so this class must remain in the model's package.
   */
  public static void injectMGson(ReadyOrdercCodeModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ReadyOrdercCodeModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
