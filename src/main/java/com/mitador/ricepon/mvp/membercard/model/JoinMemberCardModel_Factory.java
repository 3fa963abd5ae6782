/*
 * Builds a ready JoinMemberCardModel in two steps. It calls the constructor with the repository
 * manager from its provider, then sets the Gson and Application fields through the members
 * injector. Each get call asks every provider once and returns a new instance.
 */
package com.mitador.ricepon.mvp.membercard.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinMemberCardModel_Factory implements Factory<JoinMemberCardModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public JoinMemberCardModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public JoinMemberCardModel get() {
    // The constructor must run before the field writes, since those writes need an instance to
    // target.
    JoinMemberCardModel instance = new JoinMemberCardModel(repositoryManagerProvider.get());
    // Without these two writes the model's request methods would fail on a null Gson.
    JoinMemberCardModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    JoinMemberCardModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static shorthand that only stores the three providers; nothing is resolved until get is
   * called.
   */
  public static JoinMemberCardModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new JoinMemberCardModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Proxies {@link JoinMemberCardModel#JoinMemberCardModel(IRepositoryManager)}.
   */
  public static JoinMemberCardModel newJoinMemberCardModel(IRepositoryManager repositoryManager) {
    // Builds the model with no field injection, so mGson and mApplication stay null until
    // injectMembers or the two static injectors set them.
    return new JoinMemberCardModel(repositoryManager);
  }
}
