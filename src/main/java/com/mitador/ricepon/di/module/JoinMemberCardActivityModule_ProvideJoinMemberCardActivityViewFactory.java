/*
 * Supplies JoinMemberCardContract.View from the view stored in JoinMemberCardActivityModule,
 * through get() for the graph or the static proxy for a given module.
 */
package com.mitador.ricepon.di.module;

import com.mitador.ricepon.mvp.membercard.contract.JoinMemberCardContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class JoinMemberCardActivityModule_ProvideJoinMemberCardActivityViewFactory
        implements Factory<JoinMemberCardContract.View> {
  public final JoinMemberCardActivityModule module;

  public JoinMemberCardActivityModule_ProvideJoinMemberCardActivityViewFactory(
      JoinMemberCardActivityModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached, so each call returns the module's current view field. A null field throws
   * NullPointerException with the message below.
   */
  @Override
  public JoinMemberCardContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Wraps the module in a new factory without reading its view yet.
   */
  public static JoinMemberCardActivityModule_ProvideJoinMemberCardActivityViewFactory create(
      JoinMemberCardActivityModule module) {
    return new JoinMemberCardActivityModule_ProvideJoinMemberCardActivityViewFactory(module);
  }

  public static JoinMemberCardContract.View proxyProvideJoinMemberCardActivityView(
      JoinMemberCardActivityModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
