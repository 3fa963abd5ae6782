/*
 * Hands out the ModifyPhoneContract.View that the ModifyPhoneModule provides, wherever that view
 * type is injected. The module call is repeated on each get(). A null view ends in
 * NullPointerException rather than reaching the consumer.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.ModifyPhoneContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModifyPhoneModule_ProvideModifyPhoneViewFactory
    implements Factory<ModifyPhoneContract.View> {
  public final ModifyPhoneModule module;

  public ModifyPhoneModule_ProvideModifyPhoneViewFactory(ModifyPhoneModule module) {
    this.module = module;
  }

  @Override
  public ModifyPhoneContract.View get() {
    return Preconditions.checkNotNull(
        module.provideModifyPhoneView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModifyPhoneModule_ProvideModifyPhoneViewFactory create(
      ModifyPhoneModule module) {
    return new ModifyPhoneModule_ProvideModifyPhoneViewFactory(module);
  }

  /**
   * Static path to the same checked lookup, for callers that hold a module instance directly
   * without a factory.
   */
  public static ModifyPhoneContract.View proxyProvideModifyPhoneView(
      ModifyPhoneModule instance) {
    return Preconditions.checkNotNull(
        instance.provideModifyPhoneView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
