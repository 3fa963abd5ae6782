/*
 * Creates TakeawayAreaWebActivityModel instances for Dagger in two steps. First the constructor
 * receives the repository manager. Then the Gson and Application fields are filled through the
 * static setters of TakeawayAreaWebActivityModel_MembersInjector. Every get() call reads each of
 * the three providers once and returns a new model.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TakeawayAreaWebActivityModel_Factory implements Factory<TakeawayAreaWebActivityModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TakeawayAreaWebActivityModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {  
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public TakeawayAreaWebActivityModel get() {  
    // Construction must come first because the two field setters need an existing instance, and
    // the repository manager is the only constructor argument.
    TakeawayAreaWebActivityModel instance = newTakeawayAreaWebActivityModel(repositoryManagerProvider.get());
    TakeawayAreaWebActivityModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    TakeawayAreaWebActivityModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Static entry point taking the same three providers as the constructor, in the same order.
   */
  public static TakeawayAreaWebActivityModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {  
    return new TakeawayAreaWebActivityModel_Factory(repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static TakeawayAreaWebActivityModel newTakeawayAreaWebActivityModel(IRepositoryManager repositoryManager) {  
    return new TakeawayAreaWebActivityModel(repositoryManager);
  }
}
