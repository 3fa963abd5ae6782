/*
 * Sets Gson and Application on an existing MyBookSeatWebModel. injectMembers takes one value from
 * each provider and passes it to the static setters, which MyBookSeatWebModel_Factory also calls
 * right after construction. The setters assign the package-private fields directly from this same
 * package.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBookSeatWebModel_MembersInjector implements MembersInjector<MyBookSeatWebModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyBookSeatWebModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MyBookSeatWebModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyBookSeatWebModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MyBookSeatWebModel instance) {
    // Gson is the value deleteBooks depends on; skipping this step leaves it null.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MyBookSeatWebModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MyBookSeatWebModel instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
