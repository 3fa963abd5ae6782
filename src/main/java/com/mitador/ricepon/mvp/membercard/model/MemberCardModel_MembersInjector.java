/*
 * Fills the Gson and Application fields of a constructed MemberCardModel. injectMembers takes one
 * value from each provider per call. The static setters are also used by the factory right after
 * construction.
 */
package com.mitador.ricepon.mvp.membercard.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberCardModel_MembersInjector implements MembersInjector<MemberCardModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MemberCardModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MemberCardModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MemberCardModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MemberCardModel instance) {
    // Every call re-reads the providers, so injecting twice may replace the earlier objects.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct assignment that works only because the field is package-visible in the same package.
   */
  public static void injectMGson(MemberCardModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      MemberCardModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
