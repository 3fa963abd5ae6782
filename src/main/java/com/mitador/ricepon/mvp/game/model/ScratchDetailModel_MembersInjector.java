/*
 * Fills the Gson and Application fields of an existing ScratchDetailModel. injectMembers takes one
 * value from each provider and passes it to the matching static setter. ScratchDetailModel_Factory
 * calls the same setters right after construction.
 */
package com.mitador.ricepon.mvp.game.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScratchDetailModel_MembersInjector implements MembersInjector<ScratchDetailModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ScratchDetailModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ScratchDetailModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ScratchDetailModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ScratchDetailModel instance) {
    // The two assignments are independent of each other, so their order does not change the
    // result.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns directly to the field, which requires mGson in ScratchDetailModel to be accessible
   * from this package.
   */
  public static void injectMGson(ScratchDetailModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ScratchDetailModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
