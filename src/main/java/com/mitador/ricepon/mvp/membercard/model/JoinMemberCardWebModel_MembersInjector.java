/*
 * Injects the Gson and Application fields into a JoinMemberCardWebModel that already exists.
 * injectMembers pulls one value from each stored provider and assigns it. The static helpers do
 * the same assignments and are what the factory calls after constructing the model.
 */
package com.mitador.ricepon.mvp.membercard.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinMemberCardWebModel_MembersInjector implements MembersInjector<JoinMemberCardWebModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public JoinMemberCardWebModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<JoinMemberCardWebModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new JoinMemberCardWebModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(JoinMemberCardWebModel instance) {
    // Gson is set before Application, but neither write depends on the other, so the order has no
    // effect on the result.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * A plain field assignment; it relies on mGson being package-visible, so making that field
   * private would stop this from compiling.
   */
  public static void injectMGson(JoinMemberCardWebModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      JoinMemberCardWebModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
