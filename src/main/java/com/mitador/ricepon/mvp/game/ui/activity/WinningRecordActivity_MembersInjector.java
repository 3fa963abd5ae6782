/*
 * Supplies the presenter to a WinningRecordActivity for Dagger. The injector keeps a Provider, and
 * each injectMembers call takes get() from it and passes the result to the base activity
 * injector's injectMPresenter. create is a static factory that wraps the same constructor.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import com.mitador.ricepon.mvp.game.presenter.WinningRecordPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WinningRecordActivity_MembersInjector
    implements MembersInjector<WinningRecordActivity> {
  private final Provider<WinningRecordPresenter> mPresenterProvider;

  public WinningRecordActivity_MembersInjector(
      Provider<WinningRecordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WinningRecordActivity> create(
      Provider<WinningRecordPresenter> mPresenterProvider) {
    return new WinningRecordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WinningRecordActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
