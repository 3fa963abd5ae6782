/*
 * Writes the injected Gson and Application into the package-visible fields of a MyQueuingModel.
 * injectMembers pulls one value from each provider and routes it through the static setters, which
 * MyQueuingModel_Factory also calls directly after construction.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MyQueuingModel_MembersInjector implements MembersInjector<MyQueuingModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyQueuingModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MyQueuingModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyQueuingModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MyQueuingModel instance) {
    // Each call does a fresh get on each provider; Gson is set first, and neither assignment
    // depends on the other.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MyQueuingModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MyQueuingModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
