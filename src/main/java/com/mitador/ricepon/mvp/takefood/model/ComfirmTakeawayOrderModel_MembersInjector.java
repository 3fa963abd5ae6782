/*
 * Fills the two injected fields of a ComfirmTakeawayOrderModel that already exists. The static
 * inject methods assign the fields directly. This works only because the fields are
 * package-private and this class is in the same package. The factory calls those static methods,
 * while injectMembers reads both providers and applies them in turn.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComfirmTakeawayOrderModel_MembersInjector
    implements MembersInjector<ComfirmTakeawayOrderModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ComfirmTakeawayOrderModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ComfirmTakeawayOrderModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ComfirmTakeawayOrderModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ComfirmTakeawayOrderModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * No null check: a provider that returns null lets injection succeed, and the first request then
   * fails at mGson.toJson.
   */
  public static void injectMGson(ComfirmTakeawayOrderModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ComfirmTakeawayOrderModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
