/*
 * Gives Dagger whatever StayEvaluationOrVoteOrderModule.provideView returns, typed as the contract
 * View. Both get and the static proxyProvideView make that call and throw NullPointerException if
 * the result is null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.StayEvaluationOrVoteOrderContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StayEvaluationOrVoteOrderModule_ProvideViewFactory
    implements Factory<StayEvaluationOrVoteOrderContract.View> {
  public final StayEvaluationOrVoteOrderModule module;

  public StayEvaluationOrVoteOrderModule_ProvideViewFactory(StayEvaluationOrVoteOrderModule module) {
    this.module = module;
  }

  @Override
  public StayEvaluationOrVoteOrderContract.View get() {
    // provideView takes no arguments, so unlike the model factory this one needs no Provider. The
    // module reference is all the state it keeps.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StayEvaluationOrVoteOrderModule_ProvideViewFactory create(StayEvaluationOrVoteOrderModule module) {
    return new StayEvaluationOrVoteOrderModule_ProvideViewFactory(module);
  }

  /** Proxies {@link StayEvaluationOrVoteOrderModule#provideView()}. */
  public static StayEvaluationOrVoteOrderContract.View proxyProvideView(StayEvaluationOrVoteOrderModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
