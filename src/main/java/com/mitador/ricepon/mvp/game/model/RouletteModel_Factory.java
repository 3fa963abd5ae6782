/*
 * Supplies RouletteModel instances for injection. get constructs the model with the repository
 * manager, then sets its Gson and Application fields through RouletteModel_MembersInjector's
 * static setters. create only stores the three providers. newRouletteModel builds a model without
 * injecting the fields.
 */
package com.mitador.ricepon.mvp.game.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RouletteModel_Factory implements Factory<RouletteModel> {
  /**
   * Consulted once per get call to supply the repository manager for the constructor.
   */
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public RouletteModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public RouletteModel get() {
    // Every call reads each provider once and returns a new RouletteModel; nothing is cached here.
    RouletteModel instance = new RouletteModel(repositoryManagerProvider.get());
    // Field values arrive after construction, so code in the RouletteModel constructor cannot use
    // mGson or mApplication.
    RouletteModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    RouletteModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static RouletteModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new RouletteModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Gives a model whose mGson and mApplication are still null, so its request methods fail until
   * the fields are injected.
   */
  public static RouletteModel newRouletteModel(IRepositoryManager repositoryManager) {
    return new RouletteModel(repositoryManager);
  }
}
