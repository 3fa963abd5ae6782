/*
 * Sets the Gson and Application fields on an existing LoginOrRegisterModel. It does this either
 * through injectMembers, which asks each provider once per call, or through the static setters
 * that the factory uses right after construction.
 */
package com.mitador.ricepon.mvp.login.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginOrRegisterModel_MembersInjector implements MembersInjector<LoginOrRegisterModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public LoginOrRegisterModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<LoginOrRegisterModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new LoginOrRegisterModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(LoginOrRegisterModel instance) {
    // Gson is set before Application; neither setter reads the other field, so the order does not
    // change the result.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns the field directly, which is why mGson needs package visibility in the model.
   */
  public static void injectMGson(LoginOrRegisterModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(LoginOrRegisterModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
