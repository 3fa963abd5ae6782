/*
 * Hands out the MySettingContract.View kept in a MySettingModule. Each request reads it through
 * getView(), and a null view throws NullPointerException instead of being returned.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.my.contract.MySettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MySettingModule_ProvideMySettingViewFactory
    implements Factory<MySettingContract.View> {
  public final MySettingModule module;

  public MySettingModule_ProvideMySettingViewFactory(MySettingModule module) {
    this.module = module;
  }

  @Override
  public MySettingContract.View get() {
    return Preconditions.checkNotNull(
        module.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MySettingModule_ProvideMySettingViewFactory create(MySettingModule module) {
    return new MySettingModule_ProvideMySettingViewFactory(module);
  }

  /**
   * Static form of get() for a caller holding the module directly; same null rule.
   */
  public static MySettingContract.View proxyProvideMySettingView(MySettingModule instance) {
    return Preconditions.checkNotNull(
        instance.getView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
