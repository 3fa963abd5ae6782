/*
 * Puts Gson and Application into a StayUseOrderModel after construction, through injectMembers
 * with the stored providers or through the static setters, which StayUseOrderModel_Factory calls
 * right after building the model.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StayUseOrderModel_MembersInjector
    implements MembersInjector<StayUseOrderModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StayUseOrderModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<StayUseOrderModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new StayUseOrderModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(StayUseOrderModel instance) {
    // Both providers are read on every call; Gson is assigned before Application.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * The field is written directly, which depends on this class being in the model's package.
   */
  public static void injectMGson(StayUseOrderModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(StayUseOrderModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
