/*
 * Creates StayEvaluationOrVoteOrderModel objects for Dagger: get() calls the constructor with the
 * IRepositoryManager from its provider and then uses the static setters of
 * StayEvaluationOrVoteOrderModel_MembersInjector to fill in Gson and Application. Providers are
 * captured once in the constructor and read again on every get(), so whether models are shared is
 * decided by those providers.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StayEvaluationOrVoteOrderModel_Factory
    implements Factory<StayEvaluationOrVoteOrderModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StayEvaluationOrVoteOrderModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public StayEvaluationOrVoteOrderModel get() {
    // The instance has to exist before its fields can be set, so construction comes first.
    StayEvaluationOrVoteOrderModel instance =
        new StayEvaluationOrVoteOrderModel(repositoryManagerProvider.get());
    StayEvaluationOrVoteOrderModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    StayEvaluationOrVoteOrderModel_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  public static StayEvaluationOrVoteOrderModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new StayEvaluationOrVoteOrderModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model built from the repository manager only; Gson and Application are left for the
   * caller to inject, and getStayEvaluationOrVoteOrderList needs Gson.
   */
  public static StayEvaluationOrVoteOrderModel newStayEvaluationOrVoteOrderModel(
      IRepositoryManager repositoryManager) {
    return new StayEvaluationOrVoteOrderModel(repositoryManager);
  }
}
