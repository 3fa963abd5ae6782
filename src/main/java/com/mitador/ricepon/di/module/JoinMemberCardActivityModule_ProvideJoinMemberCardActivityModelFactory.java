/*
 * Supplies JoinMemberCardContract.Model by taking a JoinMemberCardModel from modelProvider and
 * passing it through JoinMemberCardActivityModule.provideModel, which returns the same object as
 * the contract type. get() is the injection path, create() builds the factory, and the static
 * proxy does the conversion without a provider.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.membercard.contract.JoinMemberCardContract;
import com.mitador.ricepon.mvp.membercard.model.JoinMemberCardModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JoinMemberCardActivityModule_ProvideJoinMemberCardActivityModelFactory
        implements Factory<JoinMemberCardContract.Model> {
  public final JoinMemberCardActivityModule module;

  public final Provider<JoinMemberCardModel> modelProvider;

  public JoinMemberCardActivityModule_ProvideJoinMemberCardActivityModelFactory(
      JoinMemberCardActivityModule module, Provider<JoinMemberCardModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  /**
   * Asks modelProvider on every call. Since provideModel returns its argument, a
   * NullPointerException with the message below can only come from the provider yielding null.
   */
  @Override
  public JoinMemberCardContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new instance each time; nothing is cached.
   */
  public static JoinMemberCardActivityModule_ProvideJoinMemberCardActivityModelFactory create(
      JoinMemberCardActivityModule module, Provider<JoinMemberCardModel> modelProvider) {
    return new JoinMemberCardActivityModule_ProvideJoinMemberCardActivityModelFactory(
        module, modelProvider);
  }

  public static JoinMemberCardContract.Model proxyProvideJoinMemberCardActivityModel(
      JoinMemberCardActivityModule instance, JoinMemberCardModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
