/*
 * Supplies ScratchListModel instances for injection. get constructs the model with the repository
 * manager, then sets its Gson and Application fields through ScratchListModel_MembersInjector's
 * static setters. create only stores the three providers. newScratchListModel returns a model
 * without those fields set.
 */
package com.mitador.ricepon.mvp.game.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScratchListModel_Factory implements Factory<ScratchListModel> {
  /**
   * Used once per get call to fetch the repository manager the constructor needs.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ScratchListModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ScratchListModel get() {
    // Every call reads each provider once and returns a new ScratchListModel; no instance is kept
    // here.
    ScratchListModel instance = new ScratchListModel(repositoryManagerProvider.get());
    // The fields are assigned only after the constructor finishes, so the constructor cannot use
    // mGson or mApplication.
    ScratchListModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ScratchListModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ScratchListModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ScratchListModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Returns a model with mGson and mApplication still null, so getScratchList fails until the
   * fields are injected.
   */
  public static ScratchListModel newScratchListModel(IRepositoryManager repositoryManager) {
    return new ScratchListModel(repositoryManager);
  }
}
