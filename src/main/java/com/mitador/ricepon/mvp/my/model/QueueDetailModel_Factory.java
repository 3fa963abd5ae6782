/*
 * Builds QueueDetailModel objects for Dagger: get() constructs the model with the
 * IRepositoryManager from its provider, then sets its Gson and Application fields through the
 * static setters of QueueDetailModel_MembersInjector. Every get() call queries all three providers
 * again, so whether instances are shared is up to the providers handed to create.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueueDetailModel_Factory implements Factory<QueueDetailModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public QueueDetailModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public QueueDetailModel get() {
    // The constructor must run first because the field setters below write into an existing
    // instance.
    QueueDetailModel instance = new QueueDetailModel(repositoryManagerProvider.get());
    QueueDetailModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    QueueDetailModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static QueueDetailModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new QueueDetailModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Constructs the model from the repository manager only; this path leaves the Gson and
   * Application fields for the caller to inject.
   */
  public static QueueDetailModel newQueueDetailModel(IRepositoryManager repositoryManager) {
    return new QueueDetailModel(repositoryManager);
  }
}
