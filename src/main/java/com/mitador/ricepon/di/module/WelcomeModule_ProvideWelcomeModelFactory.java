/*
 * Wraps WelcomeModule.provideModel as a Factory for WelcomeContract.Model. The get method draws a
 * WelcomeModel from modelProvider, passes it through the module, and throws NullPointerException
 * if the result is null. proxyProvideWelcomeModel applies the same module call and check to a
 * model supplied directly by the caller.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.home.contract.WelcomeContract;
import com.mitador.ricepon.mvp.home.model.WelcomeModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeModule_ProvideWelcomeModelFactory implements Factory<WelcomeContract.Model> {
  public final WelcomeModule module;

  public final Provider<WelcomeModel> modelProvider;

  public WelcomeModule_ProvideWelcomeModelFactory(
      WelcomeModule module, Provider<WelcomeModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WelcomeContract.Model get() {
    // Because WelcomeModule.provideModel returns its argument unchanged, the result is the
    // provider's own instance, and the null check fires only if modelProvider yields null.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WelcomeModule_ProvideWelcomeModelFactory create(
      WelcomeModule module, Provider<WelcomeModel> modelProvider) {
    return new WelcomeModule_ProvideWelcomeModelFactory(module, modelProvider);
  }

  /** Proxies {@link WelcomeModule#provideModel(WelcomeModel)}. */
  public static WelcomeContract.Model proxyProvideWelcomeModel(
      WelcomeModule instance, WelcomeModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
