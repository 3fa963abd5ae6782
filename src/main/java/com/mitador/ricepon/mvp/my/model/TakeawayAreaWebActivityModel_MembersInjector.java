/*
 * Performs field injection on an existing TakeawayAreaWebActivityModel. injectMembers takes one
 * value from each provider and passes it to the static setters, which assign the fields directly.
 * The factory calls the same static setters after it constructs a model, so both paths set the
 * fields the same way.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * {@link MembersInjector} 的实现类,用于给 {@link TakeawayAreaWebActivityModel#mGson} 和 {@link TakeawayAreaWebActivityModel#mApplication} 赋值
 */
public final class TakeawayAreaWebActivityModel_MembersInjector implements MembersInjector<TakeawayAreaWebActivityModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public TakeawayAreaWebActivityModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {  
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<TakeawayAreaWebActivityModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {  
    return new TakeawayAreaWebActivityModel_MembersInjector(mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(TakeawayAreaWebActivityModel instance) {  
    // Each call pulls a fresh value from both providers, Gson first and then Application, and
    // stores whatever the provider returns without checking it.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMGson(TakeawayAreaWebActivityModel instance, Gson mGson) {  
    instance.mGson = mGson;
  }

  public static void injectMApplication(TakeawayAreaWebActivityModel instance, Application mApplication) {  
    instance.mApplication = mApplication;
  }
}
