/*
 * Exposes the view held by a MyBookSeatWebModule as the MyBookSeatWebContract.View binding. Each
 * lookup, through get() or the static proxy, goes to getView() and fails with NullPointerException
 * when the stored view is null.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MyBookSeatWebContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyBookSeatWebModule_ProvideViewFactory
    implements Factory<MyBookSeatWebContract.View> {
  public final MyBookSeatWebModule module;

  public MyBookSeatWebModule_ProvideViewFactory(MyBookSeatWebModule module) {
    this.module = module;
  }

  /**
   * Reads the module's current field value on every call, so a later reassignment of the public
   * field is seen here.
   */
  @Override
  public MyBookSeatWebContract.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyBookSeatWebModule_ProvideViewFactory create(MyBookSeatWebModule module) {
    return new MyBookSeatWebModule_ProvideViewFactory(module);
  }

  public static MyBookSeatWebContract.View proxyProvideView(MyBookSeatWebModule instance) {
    return Preconditions.checkNotNull(
        instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
