/*
 * Supplies a ModifyPasswordActivity with its presenter through a stored provider. create is a
 * static factory that only calls the constructor, and injectMembers asks the provider for a
 * presenter and passes it to the base activity injector.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.mitador.ricepon.mvp.my.presenter.ModifyPasswordPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPasswordActivity_MembersInjector implements MembersInjector<ModifyPasswordActivity> {

  /**
   * The provider is set once in the constructor and is read only inside injectMembers.
   */
  private final Provider<ModifyPasswordPresenter> mPresenterProvider;

  public ModifyPasswordActivity_MembersInjector(Provider<ModifyPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ModifyPasswordActivity> create(
      Provider<ModifyPasswordPresenter> mPresenterProvider) {
    return new ModifyPasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ModifyPasswordActivity instance) {
    // The presenter goes through the base class's injector rather than being set on a field here.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
