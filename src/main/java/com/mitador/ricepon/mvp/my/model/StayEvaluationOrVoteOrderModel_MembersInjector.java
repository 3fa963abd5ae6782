/*
 * Sets the Gson and Application fields of a StayEvaluationOrVoteOrderModel that has already been
 * constructed, either through injectMembers with its stored providers or through the static
 * setters, which StayEvaluationOrVoteOrderModel_Factory calls right after construction.
 */
package com.mitador.ricepon.mvp.my.model;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StayEvaluationOrVoteOrderModel_MembersInjector
    implements MembersInjector<StayEvaluationOrVoteOrderModel> {
  private final Provider<Gson> mGsonProvider;

  private final Provider<Application> mApplicationProvider;

  public StayEvaluationOrVoteOrderModel_MembersInjector(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    this.mGsonProvider = mGsonProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  public static MembersInjector<StayEvaluationOrVoteOrderModel> create(
      Provider<Gson> mGsonProvider, Provider<Application> mApplicationProvider) {
    return new StayEvaluationOrVoteOrderModel_MembersInjector(
        mGsonProvider, mApplicationProvider);
  }

  @Override
  public void injectMembers(StayEvaluationOrVoteOrderModel instance) {
    // Each call fetches fresh values from both providers and assigns Gson before Application.
    injectMGson(instance, mGsonProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  /**
   * Direct field assignment relies on this class sitting in the same package as the model.
   */
  public static void injectMGson(StayEvaluationOrVoteOrderModel instance, Gson mGson) {
    instance.mGson = mGson;
  }

  public static void injectMApplication(
      StayEvaluationOrVoteOrderModel instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
