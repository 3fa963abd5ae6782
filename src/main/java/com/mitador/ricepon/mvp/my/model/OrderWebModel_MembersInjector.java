/*
 * Sets the Gson and Application fields of an OrderWebModel that is already built. injectMembers
 * takes the values from the stored providers. The static inject methods take values directly and
 * are also what the factory calls.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderWebModel_MembersInjector implements MembersInjector<OrderWebModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderWebModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {

    this.mGsonProvider = mGsonProvider;

    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderWebModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new OrderWebModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OrderWebModel instance) {
    // Both providers are read on each call, so calling it again replaces the fields with whatever
    // the providers return at that moment.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OrderWebModel instance, Gson mGson) {
    // Writes the package-private field directly, which only compiles while this class sits in the
    // model's package.
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderWebModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
