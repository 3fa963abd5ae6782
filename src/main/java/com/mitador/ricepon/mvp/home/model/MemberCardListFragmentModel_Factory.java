/*
 * Creates MemberCardListFragmentModel instances for the dependency graph. get() passes a provided
 * repository manager to the constructor, then injects a Gson and an Application through
 * MemberCardListFragmentModel_MembersInjector's static setters. Every request method except
 * getNews needs mGson, so a model from get() is ready to use once get() returns.
 */
package com.mitador.ricepon.mvp.home.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberCardListFragmentModel_Factory implements Factory<MemberCardListFragmentModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public MemberCardListFragmentModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public MemberCardListFragmentModel get() {
    // The constructor only hands the manager to BaseModel, so it runs safely before either field
    // is set.
    MemberCardListFragmentModel instance = new MemberCardListFragmentModel(repositoryManagerProvider.get());
    MemberCardListFragmentModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    MemberCardListFragmentModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static MemberCardListFragmentModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider, Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new MemberCardListFragmentModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model whose mGson is not set by this method; its map-based request methods fail
   * until mGson is injected.
   */
  public static MemberCardListFragmentModel newMemberCardListFragmentModel(
      IRepositoryManager repositoryManager) {
    return new MemberCardListFragmentModel(repositoryManager);
  }
}
