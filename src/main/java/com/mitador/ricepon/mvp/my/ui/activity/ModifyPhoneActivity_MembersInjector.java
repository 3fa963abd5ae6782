/*
 * Injects the presenter into a ModifyPhoneActivity. The constructor, or the create factory that
 * wraps it, keeps a provider. Each injectMembers call takes a presenter from that provider and
 * gives it to the base activity injector.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.mitador.ricepon.mvp.my.presenter.ModifyPhonePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPhoneActivity_MembersInjector implements MembersInjector<ModifyPhoneActivity> {

  /**
   * Final, so one injector always draws from the same provider.
   */
  private final Provider<ModifyPhonePresenter> mPresenterProvider;

  public ModifyPhoneActivity_MembersInjector(Provider<ModifyPhonePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyPhoneActivity> create(
      Provider<ModifyPhonePresenter> mPresenterProvider) {
    return new ModifyPhoneActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyPhoneActivity instance) {
    // The provider is consulted at injection time, not when this injector is built.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
