/*
 * Produces ReadyOrdercCodeModel objects for Dagger in two stages: the constructor receives the
 * IRepositoryManager, then the static setters of ReadyOrdercCodeModel_MembersInjector fill in Gson
 * and Application. The three providers are stored at construction and read again on every get(),
 * so instance sharing depends entirely on them.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReadyOrdercCodeModel_Factory implements Factory<ReadyOrdercCodeModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ReadyOrdercCodeModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ReadyOrdercCodeModel get() {
    // Construction has to precede the setters, which need an instance to write into.
    ReadyOrdercCodeModel instance = new ReadyOrdercCodeModel(repositoryManagerProvider.get());
    ReadyOrdercCodeModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ReadyOrdercCodeModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static ReadyOrdercCodeModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ReadyOrdercCodeModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds a model from the repository manager alone; Gson and Application must then be injected
   * separately before findOrderCode is used.
   */
  public static ReadyOrdercCodeModel newReadyOrdercCodeModel(IRepositoryManager repositoryManager) {
    return new ReadyOrdercCodeModel(repositoryManager);
  }
}
