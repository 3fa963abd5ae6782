/*
 * Fills the Gson and Application fields of an existing OrderDetailWebModel. injectMembers draws
 * one value from each provider per call, and the static inject methods let the factory pass values
 * directly. Because the fields have package access, these writes must come from the model's own
 * package.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailWebModel_MembersInjector implements MembersInjector<OrderDetailWebModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderDetailWebModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<OrderDetailWebModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new OrderDetailWebModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(OrderDetailWebModel instance) {
    // A second call on the same instance overwrites both fields with fresh provider values.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(OrderDetailWebModel instance, Gson mGson) {
    // This is a plain assignment with no null check.
    instance.mGson = mGson;
  }

  public static void injectMApplication(OrderDetailWebModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
