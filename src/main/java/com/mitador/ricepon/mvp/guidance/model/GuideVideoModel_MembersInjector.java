/*
 * Fills GuideVideoModel's injected fields: injectMembers takes a value from each Provider and
 * assigns mGson, then mApplication, through static helpers that the factory also calls directly.
 */
package com.mitador.ricepon.mvp.guidance.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideVideoModel_MembersInjector implements MembersInjector<GuideVideoModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GuideVideoModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GuideVideoModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new GuideVideoModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(GuideVideoModel instance) {
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the package-private field directly, so this class must stay in GuideVideoModel's
   * package.
   */
  public static void injectMGson(GuideVideoModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      GuideVideoModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
