/*
 * Creates JoinMemberCardWebModel instances. get calls the constructor with the repository manager,
 * then writes Gson and Application through the matching members injector. This order matters
 * because the fields can only be assigned once the object exists. Every get call builds a new
 * model and reads each provider exactly once.
 */
package com.mitador.ricepon.mvp.membercard.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinMemberCardWebModel_Factory implements Factory<JoinMemberCardWebModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public JoinMemberCardWebModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public JoinMemberCardWebModel get() {
    // Constructor injection comes first and supplies the repository manager that the base class
    // keeps for later service lookups.
    JoinMemberCardWebModel instance = new JoinMemberCardWebModel(repositoryManagerProvider.get());
    // Without this field write, the encrypt step in each request would hit a null Gson.
    JoinMemberCardWebModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    JoinMemberCardWebModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without calling any of them; values are only produced later by get.
   */
  public static JoinMemberCardWebModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new JoinMemberCardWebModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Proxies {@link JoinMemberCardWebModel#JoinMemberCardWebModel(IRepositoryManager)}.
   */
  public static JoinMemberCardWebModel newJoinMemberCardWebModel(
      IRepositoryManager repositoryManager) {
    // Skips field injection, so the returned model has null Gson and Application until something
    // injects them.
    return new JoinMemberCardWebModel(repositoryManager);
  }
}
