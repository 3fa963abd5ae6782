/*
 * Supplies ModifyPasswordModel instances for Dagger through constructor injection alone: each
 * get() asks the stored provider for an IRepositoryManager and passes it to a new model, with no
 * field-injection step afterward, and create wraps the provider in a new factory.
 */
package com.mitador.ricepon.mvp.my.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyPasswordModel_Factory implements Factory<ModifyPasswordModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ModifyPasswordModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ModifyPasswordModel get() {
    return new ModifyPasswordModel(repositoryManagerProvider.get());
  }

  public static ModifyPasswordModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ModifyPasswordModel_Factory(repositoryManagerProvider);
  }
}
