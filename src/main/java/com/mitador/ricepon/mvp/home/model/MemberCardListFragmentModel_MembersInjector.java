/*
 * Fills MemberCardListFragmentModel's mGson and mApplication on an instance that already exists.
 * injectMembers reads each provider once per call and forwards the value to the static setter, and
 * the factory uses the same setters after construction.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MemberCardListFragmentModel_MembersInjector implements MembersInjector<MemberCardListFragmentModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MemberCardListFragmentModel_MembersInjector(Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<MemberCardListFragmentModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new MemberCardListFragmentModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(MemberCardListFragmentModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Stores the given Gson directly; the model's encrypt-and-sign methods depend on this value not
   * being null.
   */
  public static void injectMGson(MemberCardListFragmentModel instance,
      Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(MemberCardListFragmentModel instance,
      Application mApplication) {
    instance.mApplication = mApplication;
  }
}
