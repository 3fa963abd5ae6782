/*
 * Supplies the StayEvaluationOrVoteOrder contract Model to Dagger. The get method pulls a
 * StayEvaluationOrVoteOrderModel from modelProvider, passes it through the module's provideModel,
 * and rejects a null result. The static create builds a factory from a module and a provider.
 * proxyProvideModel runs the same null-checked call on a model the caller already holds, with no
 * provider involved.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.StayEvaluationOrVoteOrderContract;
import com.mitador.ricepon.mvp.my.model.StayEvaluationOrVoteOrderModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StayEvaluationOrVoteOrderModule_ProvideModelFactory
    implements Factory<StayEvaluationOrVoteOrderContract.Model> {
  public final StayEvaluationOrVoteOrderModule module;

  public final Provider<StayEvaluationOrVoteOrderModel> modelProvider;

  public StayEvaluationOrVoteOrderModule_ProvideModelFactory(
      StayEvaluationOrVoteOrderModule module,
      Provider<StayEvaluationOrVoteOrderModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public StayEvaluationOrVoteOrderContract.Model get() {
    // modelProvider is asked for a model on every get call, so whether instances are reused
    // depends on that provider, not on this factory.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StayEvaluationOrVoteOrderModule_ProvideModelFactory create(
      StayEvaluationOrVoteOrderModule module,
      Provider<StayEvaluationOrVoteOrderModel> modelProvider) {
    return new StayEvaluationOrVoteOrderModule_ProvideModelFactory(module, modelProvider);
  }

  /** Proxies {@link StayEvaluationOrVoteOrderModule#provideModel(StayEvaluationOrVoteOrderModel)}. */
  public static StayEvaluationOrVoteOrderContract.Model proxyProvideModel(
      StayEvaluationOrVoteOrderModule instance, StayEvaluationOrVoteOrderModel model) {
    // Preconditions.checkNotNull throws NullPointerException with the given message when
    // provideModel returns null, so a caller never receives null from here.
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
