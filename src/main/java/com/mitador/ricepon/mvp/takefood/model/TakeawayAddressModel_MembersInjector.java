/*
 * Fills the Gson and Application fields of an already built TakeawayAddressModel. injectMembers
 * takes one value from each provider and passes it to the static setters, which the matching
 * factory also calls directly. The setters write the fields directly, so those fields must stay
 * visible to this package.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TakeawayAddressModel_MembersInjector implements MembersInjector<TakeawayAddressModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TakeawayAddressModel_MembersInjector(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<TakeawayAddressModel> create(
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new TakeawayAddressModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(TakeawayAddressModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Overwrites any earlier value, and null is passed through without a check.
   */
  public static void injectMGson(TakeawayAddressModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(TakeawayAddressModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
