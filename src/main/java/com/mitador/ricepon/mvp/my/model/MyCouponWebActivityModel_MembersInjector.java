/*
 * Sets the injected Gson and Application fields on an existing MyCouponWebActivityModel. The
 * static setters write the package-visible fields directly, and MyCouponWebActivityModel_Factory
 * calls them right after construction; injectMembers does the same for an instance built
 * elsewhere.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MyCouponWebActivityModel_MembersInjector implements MembersInjector<MyCouponWebActivityModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MyCouponWebActivityModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MyCouponWebActivityModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MyCouponWebActivityModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MyCouponWebActivityModel instance) {
    // Both providers are queried on every call; Gson is assigned before Application, though
    // neither setter reads the other field.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MyCouponWebActivityModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MyCouponWebActivityModel instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
