/*
 * Supplies QueueDetailWebModel objects to Dagger by passing the repository manager from its
 * provider straight into the constructor; no field setters follow, so the result is complete as
 * soon as get() returns.
 */
package com.mitador.ricepon.mvp.my.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QueueDetailWebModel_Factory implements Factory<QueueDetailWebModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public QueueDetailWebModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public QueueDetailWebModel get() {
    return new QueueDetailWebModel(repositoryManagerProvider.get());
  }

  public static QueueDetailWebModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new QueueDetailWebModel_Factory(repositoryManagerProvider);
  }
}
