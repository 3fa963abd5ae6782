/*
 * Sets the two injected fields of an existing OnlinePaymentModel. injectMembers pulls one value
 * from each provider and applies it, while the static inject methods take values the caller
 * already holds, as the factory does. The fields have package access, which is why these writes
 * happen from the same package as the model.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnlinePaymentModel_MembersInjector implements MembersInjector<OnlinePaymentModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OnlinePaymentModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OnlinePaymentModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new OnlinePaymentModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OnlinePaymentModel instance) {
    // A new value is fetched from each provider on every call, so injecting the same instance
    // twice replaces both fields.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OnlinePaymentModel instance, Gson mGson) {
    // The value is written with no null check, so a null Gson is stored as it is.
    instance.mGson = mGson;
  }

  public static void injectMApplication(OnlinePaymentModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
