/*
 * Fills the Gson and Application fields of an existing WinningRecordModel. injectMembers takes one
 * value from each provider and hands it to the matching static setter. WinningRecordModel_Factory
 * calls those setters directly after it constructs the model.
 */
package com.mitador.ricepon.mvp.game.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WinningRecordModel_MembersInjector implements MembersInjector<WinningRecordModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WinningRecordModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<WinningRecordModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new WinningRecordModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(WinningRecordModel instance) {
    // The two setters are independent, so running them in the other order would give the same
    // result.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Writes the field directly, which depends on mGson in WinningRecordModel being non-private
   * within this package.
   */
  public static void injectMGson(WinningRecordModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(WinningRecordModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
