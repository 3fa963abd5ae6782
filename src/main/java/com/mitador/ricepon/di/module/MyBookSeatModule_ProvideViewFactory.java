/*
 * Supplies the MyBookSeatContract.View stored in a MyBookSeatModule by reading it through
 * getView(). The module's field is public and not final, so get() reads it fresh each time. It
 * throws NullPointerException if the field is null at that moment, for example when the module was
 * built with a null view.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MyBookSeatContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyBookSeatModule_ProvideViewFactory implements Factory<MyBookSeatContract.View> {
  public final MyBookSeatModule module;

  public MyBookSeatModule_ProvideViewFactory(MyBookSeatModule module) {
    this.module = module;
  }

  @Override
  public MyBookSeatContract.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyBookSeatModule_ProvideViewFactory create(MyBookSeatModule module) {
    return new MyBookSeatModule_ProvideViewFactory(module);
  }

  public static MyBookSeatContract.View proxyProvideView(MyBookSeatModule instance) {
    return Preconditions.checkNotNull(
        instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
