/*
 * Builds ComfirmTakeawayOrderModel instances for Dagger from three providers: one supplies the
 * constructor argument and two supply the injected fields. get() keeps no instance of its own and
 * builds a new model each time it is called, reading every provider again.
 */
package com.mitador.ricepon.mvp.takefood.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComfirmTakeawayOrderModel_Factory implements Factory<ComfirmTakeawayOrderModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public ComfirmTakeawayOrderModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public ComfirmTakeawayOrderModel get() {
    ComfirmTakeawayOrderModel instance =
        new ComfirmTakeawayOrderModel(repositoryManagerProvider.get());
    ComfirmTakeawayOrderModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    ComfirmTakeawayOrderModel_MembersInjector.injectMApplication(
        instance, mApplicationProvider.get());
    return instance;
  }

  /**
   * Stores the providers without reading them; nothing is obtained from them until get() is
   * called.
   */
  public static ComfirmTakeawayOrderModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new ComfirmTakeawayOrderModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds a model without field injection, so mGson and mApplication stay null until
   * ComfirmTakeawayOrderModel_MembersInjector fills them.
   */
  public static ComfirmTakeawayOrderModel newComfirmTakeawayOrderModel(
      IRepositoryManager repositoryManager) {
    return new ComfirmTakeawayOrderModel(repositoryManager);
  }
}
