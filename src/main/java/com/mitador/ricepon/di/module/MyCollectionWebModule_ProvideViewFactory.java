/*
 * Serves the MyCollectionWebContract.View kept by a MyCollectionWebModule. The view is looked up
 * through getView() on each request. A null view ends in NullPointerException rather than reaching
 * whoever asked for it.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MyCollectionWebContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyCollectionWebModule_ProvideViewFactory
    implements Factory<MyCollectionWebContract.View> {
  public final MyCollectionWebModule module;

  public MyCollectionWebModule_ProvideViewFactory(MyCollectionWebModule module) {
    this.module = module;
  }

  @Override
  public MyCollectionWebContract.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyCollectionWebModule_ProvideViewFactory create(MyCollectionWebModule module) {
    return new MyCollectionWebModule_ProvideViewFactory(module);
  }

  /**
   * Same checked lookup as get(), usable with a bare module instance.
   */
  public static MyCollectionWebContract.View proxyProvideView(MyCollectionWebModule instance) {
    return Preconditions.checkNotNull(
        instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
