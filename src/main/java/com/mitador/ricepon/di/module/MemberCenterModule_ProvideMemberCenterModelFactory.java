/*
 * Supplies MemberCenterContract.Model by taking a MemberCenterModel from modelProvider and passing
 * it through MemberCenterModule.provideModel, which returns that same object as the contract type.
 * get() is the injection path, and the static proxy takes the module and model directly.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MemberCenterContract;
import com.mitador.ricepon.mvp.my.model.MemberCenterModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MemberCenterModule_ProvideMemberCenterModelFactory
     implements Factory<MemberCenterContract.Model> {
  public final MemberCenterModule module;

  public final Provider<MemberCenterModel> modelProvider;

  public MemberCenterModule_ProvideMemberCenterModelFactory(
      MemberCenterModule module, Provider<MemberCenterModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Queries modelProvider on every call, so sharing depends on that provider's scope. Because
   * provideModel returns its argument, only a null from the provider triggers the
   * NullPointerException below.
   */
  @Override
  public MemberCenterContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MemberCenterModule_ProvideMemberCenterModelFactory create(
      MemberCenterModule module, Provider<MemberCenterModel> modelProvider) {
    return new MemberCenterModule_ProvideMemberCenterModelFactory(module, modelProvider);
  }

  public static MemberCenterContract.Model proxyProvideMemberCenterModel(
      MemberCenterModule instance, MemberCenterModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
