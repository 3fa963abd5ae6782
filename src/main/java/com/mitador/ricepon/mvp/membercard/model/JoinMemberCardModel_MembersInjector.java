/*
 * Sets the injected fields of an already constructed JoinMemberCardModel. injectMembers takes one
 * value from each provider and writes it straight into the package-visible fields. The static
 * methods let a factory do the same writes one at a time without holding an injector instance.
 */
package com.mitador.ricepon.mvp.membercard.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JoinMemberCardModel_MembersInjector implements MembersInjector<JoinMemberCardModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public JoinMemberCardModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<JoinMemberCardModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new JoinMemberCardModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(JoinMemberCardModel instance) {
    // Each call asks the providers again, so a second call may put in different objects if the
    // providers hand out new ones.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Assigns directly to the field, which only compiles because mGson is not private and this class
   * shares the model's package.
   */
  public static void injectMGson(JoinMemberCardModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      JoinMemberCardModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
