/*
 * Yields the MyCollectionWebContract.Model binding. get() asks modelProvider for a
 * MyCollectionWebModel, hands it to the module's provideModel, and checks the result is non-null,
 * throwing NullPointerException with a fixed message otherwise. Module and provider are kept in
 * public final fields from construction, so the wiring cannot change afterwards. The static proxy
 * performs the same module call and check for a caller that supplies its own model.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MyCollectionWebContract;
import com.mitador.ricepon.mvp.my.model.MyCollectionWebModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyCollectionWebModule_ProvideModelFactory
    implements Factory<MyCollectionWebContract.Model> {
  public final MyCollectionWebModule module;

  /**
   * Called once per get(); what it returns each time is up to the supplied provider.
   */
  public final Provider<MyCollectionWebModel> modelProvider;

  public MyCollectionWebModule_ProvideModelFactory(
      MyCollectionWebModule module, Provider<MyCollectionWebModel> modelProvider) {
    this.module = module;
    this.modelProvider = modelProvider;
  }

  @Override
  public MyCollectionWebContract.Model get() {
    return Preconditions.checkNotNull(
        module.provideModel(modelProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyCollectionWebModule_ProvideModelFactory create(
      MyCollectionWebModule module, Provider<MyCollectionWebModel> modelProvider) {
    return new MyCollectionWebModule_ProvideModelFactory(module, modelProvider);
  }

  public static MyCollectionWebContract.Model proxyProvideModel(
      MyCollectionWebModule instance, MyCollectionWebModel model) {
    return Preconditions.checkNotNull(
        instance.provideModel(model), "Cannot return null from a non-@Nullable @Provides method");
  }
}
