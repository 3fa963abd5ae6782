/*
 * Uses WebModule.provideModel to build a Factory for WebContract.Model. The get method fetches a
 * WebModel from modelProvider and returns it through the module, throwing NullPointerException on
 * a null result. proxyProvideWebModel makes the same null-checked call with a model the caller
 * passes.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.base.contract.WebContract;
import com.mitador.ricepon.mvp.base.model.WebModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebModule_ProvideWebModelFactory implements Factory<WebContract.Model> {
  public final WebModule module;

  public final Provider<WebModel> modelProvider;

  public WebModule_ProvideWebModelFactory(WebModule module, Provider<WebModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public WebContract.Model get() {
    // WebModule.provideModel returns its argument, so a null here can only come from modelProvider
    // returning null.
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WebModule_ProvideWebModelFactory create(
      WebModule module, Provider<WebModel> modelProvider) {
    return new WebModule_ProvideWebModelFactory(module, modelProvider);
  }

  /** Proxies {@link WebModule#provideModel(WebModel)}. */
  public static WebContract.Model proxyProvideWebModel(WebModule instance, WebModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
