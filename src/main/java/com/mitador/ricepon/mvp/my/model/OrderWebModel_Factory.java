/*
 * Creates OrderWebModel instances. get builds a new model from the repository manager, then sets
 * its Gson and Application fields through the static OrderWebModel_MembersInjector methods. Each
 * provider is read again on every call.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderWebModel_Factory implements Factory<OrderWebModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public OrderWebModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public OrderWebModel get() {
    // Construction has to come first; the next two lines write into this instance, and until they
    // run the model cannot serialize any request.
    OrderWebModel instance = new OrderWebModel(repositoryManagerProvider.get());
    OrderWebModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    OrderWebModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static OrderWebModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new OrderWebModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  /**
   * Builds the model without field injection, so the caller must set mGson before it uses any
   * request method.
   */
  public static OrderWebModel newOrderWebModel(IRepositoryManager repositoryManager) {
    return new OrderWebModel(repositoryManager);
  }
}
