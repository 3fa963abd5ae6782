/*
 * Fills the injectable fields of an existing EvaluateModel: injectMembers pulls one Gson and one
 * Application from its providers and hands them to the static setters, which the factory also
 * calls directly. The setters assign the fields straight, which works because those fields are
 * package-private and this class sits in the same package.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluateModel_MembersInjector implements MembersInjector<EvaluateModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public EvaluateModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<EvaluateModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new EvaluateModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(EvaluateModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(EvaluateModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      EvaluateModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
