package com.mitador.ricepon.mvp.login.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces FlatbedLoginModel instances: get calls the constructor with the repository manager,
 * then injects Gson and Application through FlatbedLoginModel_MembersInjector's static setters.
 * Every get call pulls fresh values from all three providers. newFlatbedLoginModel skips field
 * injection, so a model built that way has a null mGson and fails in waiterRiceponLogin.
 */
public final class FlatbedLoginModel_Factory implements Factory<FlatbedLoginModel> {
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public FlatbedLoginModel_Factory(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  @Override
  public FlatbedLoginModel get() {
    // Construction comes first because the fields can only be set on an existing instance; both
    // fields are null until the next two lines.
    FlatbedLoginModel instance = new FlatbedLoginModel(repositoryManagerProvider.get());
    FlatbedLoginModel_MembersInjector.injectMGson(instance, mGsonProvider.get());
    FlatbedLoginModel_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    return instance;
  }

  public static FlatbedLoginModel_Factory create(
      Provider<IRepositoryManager> repositoryManagerProvider,
      Provider<Gson> mGsonProvider,
      Provider<Application> mApplicationProvider) {
    return new FlatbedLoginModel_Factory(
        repositoryManagerProvider, mGsonProvider, mApplicationProvider);
  }

  public static FlatbedLoginModel newFlatbedLoginModel(IRepositoryManager repositoryManager) {
    return new FlatbedLoginModel(repositoryManager);
  }
}
