/*
 * Supplies WinningRecordModel instances for injection. get constructs the model with the
 * repository manager, then sets its Gson and Application fields through
 * WinningRecordModel_MembersInjector's static setters. create only stores the three providers.
 * newWinningRecordModel builds a model without injecting those fields.
 */
package com.mitador.ricepon.mvp.game.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WinningRecordModel_Factory implements Factory<WinningRecordModel> {
  /**
   * Read once in each get call to supply the repository manager for the constructor.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public WinningRecordModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public WinningRecordModel get() {
    // Each call reads every provider once and returns a distinct new model; this factory holds no
    // cached instance.
    WinningRecordModel instance = new WinningRecordModel(repositoryManagerProvider.get());
    // The fields are filled only after construction, so the WinningRecordModel constructor cannot
    // rely on mGson or mApplication.
    WinningRecordModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    WinningRecordModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static WinningRecordModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new WinningRecordModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * The resulting model keeps null mGson and mApplication, so getWinningRecord fails until the
   * fields are injected.
   */
  public static WinningRecordModel newWinningRecordModel(IRepositoryManager repositoryManager) {
    return new WinningRecordModel(repositoryManager);
  }
}
