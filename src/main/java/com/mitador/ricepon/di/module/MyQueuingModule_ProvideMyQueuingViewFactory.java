/*
 * Supplies the MyQueuingContract.View that a MyQueuingModule holds. Both get() and the static
 * proxy go through getView() and turn a null view into NullPointerException, so consumers only
 * ever get a non-null view.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MyQueuingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyQueuingModule_ProvideMyQueuingViewFactory
    implements Factory<MyQueuingContract.View> {
  public final MyQueuingModule module;

  public MyQueuingModule_ProvideMyQueuingViewFactory(MyQueuingModule module) {
    this.module = module;
  }

  /**
   * No caching: each call rereads the module's public view field.
   */
  @Override
  public MyQueuingContract.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyQueuingModule_ProvideMyQueuingViewFactory create(MyQueuingModule module) {
    return new MyQueuingModule_ProvideMyQueuingViewFactory(module);
  }

  public static MyQueuingContract.View proxyProvideMyQueuingView(MyQueuingModule instance) {
    return Preconditions.checkNotNull(
        instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
