/*
 * Builds EvaluateModel instances for Dagger in two steps: the constructor receives the repository
 * manager, then the Gson and Application fields are set through EvaluateModel_MembersInjector. The
 * three providers are held as given and queried afresh on every get(), so each call yields a new
 * instance.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvaluateModel_Factory implements Factory<EvaluateModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public EvaluateModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public EvaluateModel get() {
    // Field injection must follow construction; until injectMGson runs, mGson is null and any
    // request would fail.
    EvaluateModel instance = new EvaluateModel(repositoryManagerProvider.get());
    EvaluateModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    EvaluateModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static EvaluateModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new EvaluateModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Runs only the constructor, so the returned model has null Gson and Application until something
   * injects them.
   */
  public static EvaluateModel newEvaluateModel(IRepositoryManager repositoryManager) {
    return new EvaluateModel(repositoryManager);
  }
}
