/*
 * Assigns Gson and Application into an already built MemberCenterModel. injectMembers draws a
 * value from each provider and delegates to the static setters, which MemberCenterModel_Factory
 * also calls after construction.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberCenterModel_MembersInjector implements MembersInjector<MemberCenterModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MemberCenterModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MemberCenterModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MemberCenterModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MemberCenterModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct field assignment relies on mGson being package-private; making it private would break
   * this setter and the factory that uses it.
   */
  public static void injectMGson(MemberCenterModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      MemberCenterModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
