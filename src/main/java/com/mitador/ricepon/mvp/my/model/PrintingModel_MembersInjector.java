/*
 * Sets the Gson and Application fields of a PrintingModel that is already built. injectMembers
 * uses the stored providers, and the static setters take explicit values. Those setters are the
 * ones the factory calls.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintingModel_MembersInjector implements MembersInjector<PrintingModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PrintingModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

    this.mGsonProvider = mGsonProvider;

    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PrintingModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new PrintingModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PrintingModel instance) {
    // Both providers are read on each call, so injecting again overwrites the fields with the
    // providers' current results.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(PrintingModel instance, Gson mGson) {
    // Writes the package-private field directly, which only works while this class shares the
    // model's package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(PrintingModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
