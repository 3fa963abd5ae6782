/*
 * Fills the package-visible Gson and Application fields of a GameListModel that already exists.
 * injectMembers takes one value from each provider and passes it to the matching static setter.
 * GameListModel_Factory calls those same setters directly after it constructs a model.
 */
package com.mitador.ricepon.mvp.game.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GameListModel_MembersInjector implements MembersInjector<GameListModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public GameListModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<GameListModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new GameListModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }
  
  @Override
  public void injectMembers(GameListModel instance) {
    // The two setters do not depend on each other, so the order of these calls does not change the
    // result.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, which works only because mGson in GameListModel is not private and
   * both classes share a package.
   */
  public static void injectMGson(GameListModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(GameListModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
