/*
 * Produces MemberCardModel instances. It constructs each one with the provided repository manager
 * and then sets Gson and Application through MemberCardModel_MembersInjector. Each get call
 * creates a new model and queries each provider once.
 */
package com.mitador.ricepon.mvp.membercard.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberCardModel_Factory implements Factory<MemberCardModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MemberCardModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MemberCardModel get() {
    // The model must exist before its fields can be set, hence construction before the two
    // injector calls.
    MemberCardModel instance = new MemberCardModel(repositoryManagerProvider.get());
    // These writes fill the fields that onDestroy later sets back to null.
    MemberCardModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MemberCardModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Stores the providers only; resolving them is left to get.
   */
  public static MemberCardModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MemberCardModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Proxies {@link MemberCardModel#MemberCardModel(IRepositoryManager)}.
   */
  public static MemberCardModel newMemberCardModel(IRepositoryManager repositoryManager) {
    // Returns a model whose Gson and Application are still null, because only the constructor runs
    // here.
    return new MemberCardModel(repositoryManager);
  }
}
