/*
 * Assigns the injected Gson and Application to the package-visible fields of a MySettingModel.
 * injectMembers gets one value from each provider and passes it to the static setters, which
 * MySettingModel_Factory also calls right after construction.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MySettingModel_MembersInjector implements MembersInjector<MySettingModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MySettingModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MySettingModel> create(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MySettingModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MySettingModel instance) {
    // Both providers are asked on every call; Gson is written first, and the two assignments are
    // independent of each other.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(MySettingModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MySettingModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
