/*
 * Fills the two @Inject fields of an existing CompletePersonalDataModel: injectMembers pulls a
 * Gson and an Application from the stored providers and hands each to a static setter. The model's
 * factory calls the same static setters, so both paths set the fields identically.
 */
package com.mitador.ricepon.mvp.login.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompletePersonalDataModel_MembersInjector
    implements MembersInjector<CompletePersonalDataModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CompletePersonalDataModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<CompletePersonalDataModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new CompletePersonalDataModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(CompletePersonalDataModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes straight to the field; this works because the field has package access and this class
   * shares the model's package.
   */
  public static void injectMGson(CompletePersonalDataModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(CompletePersonalDataModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
