/*
 * Fills the mPresenter field that RouletteActivity inherits with a RoulettePresenter taken from
 * the provider. It delegates the write to the base activity's static injector, so the field is set
 * the same way as for other activities; each injectMembers call asks the provider once.
 */
package com.mitador.ricepon.mvp.game.ui.activity;

import com.mitador.ricepon.mvp.game.presenter.RoulettePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RouletteActivity_MembersInjector implements MembersInjector<RouletteActivity> {
  private final Provider<RoulettePresenter> mPresenterProvider;

  public RouletteActivity_MembersInjector(Provider<RoulettePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RouletteActivity> create(
      Provider<RoulettePresenter> mPresenterProvider) {
    return new RouletteActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RouletteActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
