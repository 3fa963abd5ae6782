/*
 * Supplies ModifyPhoneModel instances for Dagger using only the constructor: get() fetches an
 * IRepositoryManager from the stored provider and returns a fresh model each time, and no fields
 * are injected after construction.
 */
package com.mitador.ricepon.mvp.my.model;

import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyPhoneModel_Factory implements Factory<ModifyPhoneModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public ModifyPhoneModel_Factory(Provider<IRepositoryManager> repositoryManagerProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public ModifyPhoneModel get() {
    return new ModifyPhoneModel(repositoryManagerProvider.get());
  }

  public static ModifyPhoneModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new ModifyPhoneModel_Factory(repositoryManagerProvider);
  }
}
