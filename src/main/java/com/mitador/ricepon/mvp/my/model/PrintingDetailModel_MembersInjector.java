/*
 * Assigns the Gson and Application fields of a PrintingDetailModel that already exists.
 * injectMembers takes the values from the stored providers, and the static setters take them as
 * arguments. The factory calls those static setters.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintingDetailModel_MembersInjector
    implements MembersInjector<PrintingDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public PrintingDetailModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

    this.mGsonProvider = mGsonProvider;

    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<PrintingDetailModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new PrintingDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(PrintingDetailModel instance) {
    // Both providers are queried on each call, so repeated injection replaces the fields with the
    // values current at that time.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(PrintingDetailModel instance, Gson mGson) {
    // Direct write to the package-private field; this class must stay in the model's package to
    // reach it.
    instance.mGson = mGson;
  }

  public static void injectMApplication(PrintingDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
