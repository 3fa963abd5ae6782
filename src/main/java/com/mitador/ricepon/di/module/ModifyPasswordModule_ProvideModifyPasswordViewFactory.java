/*
 * Gives Dagger's object graph the ModifyPasswordContract.View that a ModifyPasswordModule
 * provides. Both get() and the static proxy ask the module for the view. If the view comes back
 * null, they throw NullPointerException with a fixed message, so a consumer never receives a null
 * view.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.ModifyPasswordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModifyPasswordModule_ProvideModifyPasswordViewFactory
    implements Factory<ModifyPasswordContract.View> {
  public final ModifyPasswordModule module;

  public ModifyPasswordModule_ProvideModifyPasswordViewFactory(ModifyPasswordModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so each call reaches the module again.
   */
  @Override
  public ModifyPasswordContract.View get() {
    return Preconditions.checkNotNull(
        module.provideModifyPasswordView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModifyPasswordModule_ProvideModifyPasswordViewFactory create(
      ModifyPasswordModule module) {
    return new ModifyPasswordModule_ProvideModifyPasswordViewFactory(module);
  }

  public static ModifyPasswordContract.View proxyProvideModifyPasswordView(
      ModifyPasswordModule instance) {
    return Preconditions.checkNotNull(
        instance.provideModifyPasswordView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
