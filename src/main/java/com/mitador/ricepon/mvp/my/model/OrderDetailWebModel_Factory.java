/*
 * Creates OrderDetailWebModel instances. get constructs the model with the repository manager and
 * then sets its Gson and Application fields through OrderDetailWebModel_MembersInjector's static
 * methods, so the model is fully set up only when get returns. Every get call reads each provider
 * again and returns a new object; this class does not remember earlier ones.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailWebModel_Factory implements Factory<OrderDetailWebModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public OrderDetailWebModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public OrderDetailWebModel get() {
    // Constructing first is required because the injected fields belong to the instance. Gson is
    // set before Application, in the same order injectMembers uses.
    OrderDetailWebModel instance = newOrderDetailWebModel(repositoryManagerProvider.get());
    OrderDetailWebModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderDetailWebModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OrderDetailWebModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderDetailWebModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static OrderDetailWebModel newOrderDetailWebModel(IRepositoryManager repositoryManager) {
    return new OrderDetailWebModel(repositoryManager);
  }
}
