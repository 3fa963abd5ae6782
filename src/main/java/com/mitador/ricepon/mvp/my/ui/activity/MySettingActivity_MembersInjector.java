/*
 * Supplies MySettingActivity's presenter: it keeps a Provider and, on each injection, takes one
 * presenter from it and hands it to the base activity injector, which sets mPresenter. create is a
 * static factory that just wraps the constructor.
 */
package com.mitador.ricepon.mvp.my.ui.activity;

import com.mitador.ricepon.mvp.my.presenter.MySettingPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MySettingActivity_MembersInjector implements MembersInjector<MySettingActivity> {
  private final Provider<MySettingPresenter> mPresenterProvider;

  public MySettingActivity_MembersInjector(Provider<MySettingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MySettingActivity> create(
      Provider<MySettingPresenter> mPresenterProvider) {
    return new MySettingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MySettingActivity instance) {
    // The provider is queried only here, so the presenter is obtained only when injection runs.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
