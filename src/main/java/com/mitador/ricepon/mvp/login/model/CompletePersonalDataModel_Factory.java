/*
 * Creates CompletePersonalDataModel instances from three Providers. get builds the model with the
 * repository manager through its constructor, then sets Gson and Application through the members
 * injector's static setters. Each get call asks every provider again, so whether instances are
 * shared depends on the providers supplied. newCompletePersonalDataModel runs only the constructor
 * and leaves both injected fields null.
 */
package com.mitador.ricepon.mvp.login.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompletePersonalDataModel_Factory implements Factory<CompletePersonalDataModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public CompletePersonalDataModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public CompletePersonalDataModel get() {
    // The instance must exist before its fields can be set, so mGson and mApplication stay null
    // until the two calls below run.
    CompletePersonalDataModel instance =
        new CompletePersonalDataModel(repositoryManagerProvider.get());
    CompletePersonalDataModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    CompletePersonalDataModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static CompletePersonalDataModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new CompletePersonalDataModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static CompletePersonalDataModel newCompletePersonalDataModel(
      IRepositoryManager repositoryManager) {
    return new CompletePersonalDataModel(repositoryManager);
  }
}
