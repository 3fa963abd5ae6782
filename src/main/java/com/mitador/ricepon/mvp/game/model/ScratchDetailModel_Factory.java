/*
 * Supplies ScratchDetailModel instances for injection. get constructs the model with the
 * repository manager, then sets its Gson and Application fields through
 * ScratchDetailModel_MembersInjector's static setters. create only stores the three providers.
 * newScratchDetailModel builds a model with those fields left unset.
 */
package com.mitador.ricepon.mvp.game.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScratchDetailModel_Factory implements Factory<ScratchDetailModel> {
  /**
   * Queried once per get call to obtain the repository manager passed to the constructor.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ScratchDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ScratchDetailModel get() {
    // Each call reads every provider once and produces a fresh model; the factory keeps no
    // instance between calls.
    ScratchDetailModel instance = new ScratchDetailModel(repositoryManagerProvider.get());
    // Field injection happens after construction, so the ScratchDetailModel constructor must not
    // depend on mGson or mApplication.
    ScratchDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ScratchDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ScratchDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ScratchDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The model returned has null mGson and mApplication, so its request methods fail until those
   * fields are injected.
   */
  public static ScratchDetailModel newScratchDetailModel(IRepositoryManager repositoryManager) {
    return new ScratchDetailModel(repositoryManager);
  }
}
