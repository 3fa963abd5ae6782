/*
 * Fills the Gson and Application fields of an existing ScratchListModel. injectMembers reads one
 * value from each provider and passes it to the matching static setter. ScratchListModel_Factory
 * uses those same setters after it constructs a model.
 */
package com.mitador.ricepon.mvp.game.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScratchListModel_MembersInjector implements MembersInjector<ScratchListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ScratchListModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<ScratchListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new ScratchListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(ScratchListModel instance) {
    // Neither setter depends on the other, so the order of these two calls does not matter.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Sets the field directly, which works because mGson in ScratchListModel is package-accessible
   * from here.
   */
  public static void injectMGson(ScratchListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(ScratchListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
