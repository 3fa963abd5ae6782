/*
 * Assigns Gson and Application to a StayPayOrderModel after construction, through injectMembers
 * with the providers held here or through the static setters that StayPayOrderModel_Factory
 * invokes directly.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StayPayOrderModel_MembersInjector
    implements MembersInjector<StayPayOrderModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StayPayOrderModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<StayPayOrderModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new StayPayOrderModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(StayPayOrderModel instance) {
    // Gson goes in before Application, and both providers are asked again on each call.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the package-visible field, so this class has to stay in the model's package.
   */
  public static void injectMGson(StayPayOrderModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(StayPayOrderModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
