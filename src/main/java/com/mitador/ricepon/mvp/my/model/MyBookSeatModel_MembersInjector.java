/*
 * Injects Gson and Application into a constructed MyBookSeatModel. injectMembers gets one value
 * from each provider and passes it to the matching static setter. MyBookSeatModel_Factory calls
 * those setters directly, so both paths set the same fields the same way.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyBookSeatModel_MembersInjector implements MembersInjector<MyBookSeatModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyBookSeatModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MyBookSeatModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyBookSeatModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MyBookSeatModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MyBookSeatModel instance, Gson mGson) {
    // Writes the package-private field directly; the Gson set here is what deleteBooks needs for
    // serialization.
    instance.mGson = mGson;
  }

  public static void injectMApplication(MyBookSeatModel instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
